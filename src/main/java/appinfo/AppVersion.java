/*
 * Holds the answer of the version check as a plain mutable bean: a public no-argument constructor
 * and one getter and setter per field, none of which checks or converts its value. Every field is
 * an object type, so each stays null until its setter runs.
 */
package appinfo;

import java.util.List;

/**
 * The answer of the version check: the registration of this device and the versions per platform.
 */
public class AppVersion {

    private Registration registration;
    private String releaseDate;
    private String version;
    /**
     * Kept as the string received; nothing here parses it into a time.
     */
    private String serverTime;
    /**
     * Null, not empty, until setVersions is called, so readers of the list should allow for null.
     */
    private List<Version> versions;

    public AppVersion() {
    }

    public Registration getRegistration() {
        return registration;
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public List<Version> getVersions() {
        return versions;
    }

    public void setVersions(List<Version> versions) {
        this.versions = versions;
    }
}
