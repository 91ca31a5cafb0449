/*
 * Read-only Gson model; both values arrive as strings, logo holding an image address, and either
 * one is null when the reply lacks it.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The operator of a garage: {"display_name": "…", "logo": "<image url>"}.
 */
public class ParkingGarageOperatorEntity {

    @Expose
    @SerializedName("display_name")
    private String displayName;
    @Expose
    @SerializedName("logo")
    private String logo;

    public String getDisplayName() {
        return displayName;
    }

    public String getLogo() {
        return logo;
    }
}
