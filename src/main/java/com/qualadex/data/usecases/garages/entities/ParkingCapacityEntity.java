/*
 * Receives the body of the available_capacity request: the available capacity and the string
 * reported as the time of its last update.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkingCapacityEntity {
    /**
     * Boxed Integer, so a missing or null value stays null instead of reading as 0.
     */
    @Expose
    @SerializedName("available_capacity")
    private Integer availableCapacity;
    @Expose
    @SerializedName("available_capacity_updated")
    private String availableCapacityUpdated;

    public Integer getAvailableCapacity() {
        return availableCapacity;
    }

    public String getAvailableCapacityUpdated() {
        return availableCapacityUpdated;
    }

    public void setAvailableCapacity(Integer availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public void setAvailableCapacityUpdated(String availableCapacityUpdated) {
        this.availableCapacityUpdated = availableCapacityUpdated;
    }
}
