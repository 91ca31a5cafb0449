package com.qualadex.data.usecases.garages.entities;

import g7.a_2;
import g7.c_2;

/**
 * Current free capacity and when it was last updated.
 */
public class ParkingCapacityEntity {
    @a_2
    @c_2("available_capacity")
    private Integer availableCapacity;
    @a_2
    @c_2("available_capacity_updated")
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
