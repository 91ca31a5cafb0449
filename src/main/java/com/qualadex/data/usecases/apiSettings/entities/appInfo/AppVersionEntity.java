/*
 * Holds the app-version response parsed by Gson: release and server time strings, the current
 * version, a nested registration record and a list of per-platform version records.
 * ApiSettingsDataMapper turns it into the AppVersion domain object.
 */
package com.qualadex.data.usecases.apiSettings.entities.appInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppVersionEntity {

    @Expose
    private RegistrationEntity registration;
    @Expose
    @SerializedName("release_date")
    private String releaseDate;
    @Expose
    @SerializedName("server_time")
    private String serverTime;
    @Expose
    private String version;
    /**
     * Starts as an empty list rather than null. The mapper loops over it without a null check, so
     * anything passed to setVersions should keep it non-null.
     */
    @Expose
    private List<VersionEntity> versions = new ArrayList<VersionEntity>();

    /**
     * @return The registration
     */
    public RegistrationEntity getRegistration() {
        return registration;
    }

    /**
     * @return The releaseDate
     */
    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * @return The serverTime
     */
    public String getServerTime() {
        return serverTime;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @return The versions
     */
    public List<VersionEntity> getVersions() {
        return versions;
    }

    /**
     * @param registration The registration
     */
    public void setRegistration(RegistrationEntity registration) {
        this.registration = registration;
    }

    /**
     * @param releaseDate The release_date
     */
    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * @param serverTime The server_time
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @param versions The versions
     */
    public void setVersions(List<VersionEntity> versions) {
        this.versions = versions;
    }

}
