package settings;

/**
 * The app settings document: the REST root, the information page, the map overlay and the privacy
 * statement.
 */
public class RemoteConfig {

    private final String baseUrl;
    private final String infolink;
    private final String wmsUrl;
    private final String privacyStatementUrl;

    public RemoteConfig(String baseUrl, String infolink, String wmsUrl, String privacyStatementUrl) {
        this.baseUrl = baseUrl;
        this.infolink = infolink;
        this.wmsUrl = wmsUrl;
        this.privacyStatementUrl = privacyStatementUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getInfolink() {
        return infolink;
    }

    public String getWmsUrl() {
        return wmsUrl;
    }

    public String getPrivacyStatementUrl() {
        return privacyStatementUrl;
    }
}
