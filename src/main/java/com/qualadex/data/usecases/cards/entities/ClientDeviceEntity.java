/*
 * Records one client device as a Realm model that Gson fills from snake_case keys: app version,
 * client id, device id, an int id, manufacturer, OS version and platform. CardEntity keeps these
 * records in its devices list.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Declares no primary key, so Realm keeps each stored device as its own row even when ids repeat.
 */
public class ClientDeviceEntity extends RealmObject {
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    /**
     * An int, so a missing id key reads as 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    @SerializedName("platform")
    @Expose
    private String platform;

    /**
     * Realm needs this public no-argument constructor to build instances.
     */
    public ClientDeviceEntity() { }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
