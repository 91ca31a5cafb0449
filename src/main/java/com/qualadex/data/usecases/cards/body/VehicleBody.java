/*
 * The plate is sent exactly as set, and an unset plate is left out under Gson's default null
 * handling.
 */
package com.qualadex.data.usecases.cards.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for adding a vehicle: {"license_plate_number": "…"}.
 */
public class VehicleBody {

    @SerializedName("license_plate_number")
    private String licensePlateNumber;

    public VehicleBody() {
    }

    public void setLicensePlateNumber(String licensePlateNumber) {
        this.licensePlateNumber = licensePlateNumber;
    }
}
