/*
 * Stores one vehicle transaction as a Realm model that Gson reads from snake_case keys: area ids,
 * coordinates, a requested start and who started it. serverTime has no key mapping and is meant to
 * be filled through its setter.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Has no primary key, so storing the same transaction twice gives two rows.
 */
public class VehicleTransactionEntity extends RealmObject {
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("area_manager_id")
    @Expose
    private int areaManagerId;
    /**
     * A String here, unlike the int ids of the other models in this package.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Coordinates default to 0.0 when absent, which is a valid point, so a missing location cannot
     * be detected from these values alone.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;
    @SerializedName("longitude")
    @Expose
    private double longitude;
    @SerializedName("requested_start")
    @Expose
    private String requestedStart;
    @SerializedName("started_by")
    @Expose
    private String startedBy;
    private String serverTime;

    public VehicleTransactionEntity() { }

    public String getAreaId() {
        return areaId;
    }

    public int getAreaManagerId() {
        return areaManagerId;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getRequestedStart() {
        return requestedStart;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStartedBy() {
        return startedBy;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaManagerId(int areaManagerId) {
        this.areaManagerId = areaManagerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRequestedStart(String requestedStart) {
        this.requestedStart = requestedStart;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStartedBy(String startedBy) {
        this.startedBy = startedBy;
    }
}
