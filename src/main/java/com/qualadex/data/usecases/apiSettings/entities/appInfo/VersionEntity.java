package com.qualadex.data.usecases.apiSettings.entities.appInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the versions list in the app version response.
 */
public class VersionEntity {

    @Expose
    private int id;
    @Expose
    private String information;
    /**
     * Read from "number_of_notifications". Like id and required, it is an int, so a missing key
     * gives 0.
     */
    @Expose
    @SerializedName("number_of_notifications")
    private int numberOfNotifications;
    /**
     * Free-form string, not checked against any fixed set of values here.
     */
    @Expose
    private String platform;
    @Expose
    private int required;
    @Expose
    private String version;

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @return The information
     */
    public String getInformation() {
        return information;
    }

    /**
     * @return The numberOfNotifications
     */
    public int getNumberOfNotifications() {
        return numberOfNotifications;
    }

    /**
     * @return The platform
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * @return The required
     */
    public int getRequired() {
        return required;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param information The information
     */
    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * @param numberOfNotifications The number_of_notifications
     */
    public void setNumberOfNotifications(int numberOfNotifications) {
        this.numberOfNotifications = numberOfNotifications;
    }

    /**
     * @param platform The platform
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * @param required The required
     */
    public void setRequired(int required) {
        this.required = required;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
