/*
 * Describes one platform's newest version as a mutable bean with a public no-argument constructor
 * and one getter and setter per field. No setter checks its value, so required and
 * numberOfNotifications hold whatever int is given and their meaning is left to the reader.
 */
package appinfo;

/**
 * The newest app version of one platform; required is 1 when an update is forced.
 */
public class Version {

    private String information;
    /**
     * Defaults to 0, so a Version built without setRequired reads as not forced.
     */
    private int required;
    private String platform;
    private String version;
    /**
     * Defaults to 0; no setter bounds it, so negative values are kept.
     */
    private int numberOfNotifications;
    private int id;

    public Version() {
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getNumberOfNotifications() {
        return numberOfNotifications;
    }

    public void setNumberOfNotifications(int numberOfNotifications) {
        this.numberOfNotifications = numberOfNotifications;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
