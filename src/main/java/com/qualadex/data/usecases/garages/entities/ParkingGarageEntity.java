/*
 * Holds the summary of one garage from the nearby-garages request. Gson reads it into a mix of
 * public fields and private fields with getters. Only parkingPossible and postalCode have setters;
 * the other fields are set by Gson's reflection or by writing the public fields directly.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParkingGarageEntity {

    /**
     * A primitive int, so a missing id key gives 0.
     */
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("housenumber")
    public String housenumber;
    @Expose
    @SerializedName("street")
    public String street;
    /**
     * Primitive doubles, so an entry without coordinates reads as 0.0 for both.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;
    @Expose
    @SerializedName("longitude")
    public double longitude;
    @Expose
    @SerializedName("name")
    public String name;
    /**
     * Unlike its neighbours, this field lacks the Expose annotation. It is an Integer, so it stays
     * null when never set.
     */
    @SerializedName("parking_possible")
    private Integer parkingPossible;
    @Expose
    @SerializedName("parking_type")
    public String parkingType;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    public String getCity() {
        return city;
    }

    public String getHousenumber() {
        return housenumber;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    /**
     * Unboxing the result into an int throws NullPointerException for a garage whose value was
     * never set.
     */
    public Integer getParkingPossible() {
        return parkingPossible;
    }

    public String getParkingType() {
        return parkingType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public void setParkingPossible(Integer parkingPossible) {
        this.parkingPossible = parkingPossible;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
