/*
 * Wraps the parking_garages array of the nearby-garages response.
 * CloudParkingGarageDatastore.getGarages emits only this list.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParkingGaragesResponseEntity {
    /**
     * Starts as an empty ArrayList, so a response without this key yields an empty list rather
     * than null.
     */
    @Expose
    @SerializedName("parking_garages")
    public List<ParkingGarageEntity> parkingGarages = new ArrayList<>();

    public List<ParkingGarageEntity> getParkingGarages() {
        return parkingGarages;
    }

    public void setParkingGarages(List<ParkingGarageEntity> parkingGarages) {
        this.parkingGarages = parkingGarages;
    }
}
