/*
 * Carries the device registration part of the version check as a mutable bean with a public
 * no-argument constructor and plain accessors. The int fields start at 0 and the strings at null,
 * and no setter validates, bounds or converts its input, so every value read back is exactly the
 * one last set.
 */
package appinfo;

/**
 * The registration of this device in the version check.
 */
public class Registration {

    private String deviceToken;
    /**
     * No range check; a negative count is stored as given.
     */
    private int count;
    private String information;
    /**
     * An int flag rather than a boolean, so any value, not only 0 or 1, is kept as it is.
     */
    private int required;
    private String version;
    private int parked;
    private int accessDenied;
    /**
     * Kept apart from id; setting one leaves the other unchanged.
     */
    private int revisionId;
    private int id;
    private int alert;

    /**
     * Leaves every field at its default, 0 or null, so a bean filled only by setters starts empty.
     */
    public Registration() {
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getParked() {
        return parked;
    }

    public void setParked(int parked) {
        this.parked = parked;
    }

    public int getAccessDenied() {
        return accessDenied;
    }

    public void setAccessDenied(int accessDenied) {
        this.accessDenied = accessDenied;
    }

    public int getRevisionId() {
        return revisionId;
    }

    public void setRevisionId(int revisionId) {
        this.revisionId = revisionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlert() {
        return alert;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }
}
