package remote;

/**
 * What the splash screen needs to open the consent screen: the title is the id of the consent
 * text, the message is the text itself and the button text is the address of the full privacy
 * statement (the read-more page).
 */
public class PrivacyConsent {

    private final String title;
    private final String message;
    private final String buttonText;

    public PrivacyConsent(String title, String message, String buttonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }
}
