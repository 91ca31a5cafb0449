package com.qualadex.data.usecases.apiSettings.entities.appInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationEntity {

    /**
     * The numeric fields are primitive ints. A missing key reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    @Expose
    @SerializedName("access_denied")
    private int accessDenied;
    @Expose
    private int alert;
    @Expose
    private int count;
    /**
     * Read from the "device_token" key.
     */
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @Expose
    private int id;
    @Expose
    private String information;
    @Expose
    private int parked;
    @Expose
    private int required;
    @Expose
    @SerializedName("revision_id")
    private int revisionId;
    /**
     * Kept as a string, so nothing here compares versions numerically.
     */
    @Expose
    private String version;

    /**
     * @return The accessDenied
     */
    public int getAccessDenied() {
        return accessDenied;
    }

    /**
     * @return The alert
     */
    public int getAlert() {
        return alert;
    }

    /**
     * @return The count
     */
    public int getCount() {
        return count;
    }

    /**
     * @return The deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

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
     * @return The parked
     */
    public int getParked() {
        return parked;
    }

    /**
     * @return The required
     */
    public int getRequired() {
        return required;
    }

    /**
     * @return The revisionId
     */
    public int getRevisionId() {
        return revisionId;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param accessDenied The access_denied
     */
    public void setAccessDenied(int accessDenied) {
        this.accessDenied = accessDenied;
    }

    /**
     * @param alert The alert
     */
    public void setAlert(int alert) {
        this.alert = alert;
    }

    /**
     * @param count The count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @param deviceToken The device_token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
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
     * @param parked The parked
     */
    public void setParked(int parked) {
        this.parked = parked;
    }

    /**
     * @param required The required
     */
    public void setRequired(int required) {
        this.required = required;
    }

    /**
     * @param revisionId The revision_id
     */
    public void setRevisionId(int revisionId) {
        this.revisionId = revisionId;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
