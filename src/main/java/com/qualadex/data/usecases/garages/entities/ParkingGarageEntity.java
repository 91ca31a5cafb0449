package com.qualadex.data.usecases.garages.entities;

import g7.a_2;
import g7.c_2;

/**
 * Summary record used in the garage list. Most fields are public and have no setter.
 */
public class ParkingGarageEntity {

    @a_2
    @c_2("id")
    public int id;
    @a_2
    @c_2("city")
    public String city;
    @a_2
    @c_2("housenumber")
    public String housenumber;
    @a_2
    @c_2("street")
    public String street;
    @a_2
    @c_2("latitude")
    public double latitude;
    @a_2
    @c_2("longitude")
    public double longitude;
    @a_2
    @c_2("name")
    public String name;
    /**
     * Unlike its neighbours, this field lacks the a_2 annotation. It is an Integer, so it stays
     * null when never set.
     */
    @c_2("parking_possible")
    private Integer parkingPossible;
    @a_2
    @c_2("parking_type")
    public String parkingType;
    @a_2
    @c_2("postal_code")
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

    /**
     * Only parkingPossible and postalCode have setters; the other fields are assigned directly.
     */
    public void setParkingPossible(Integer parkingPossible) {
        this.parkingPossible = parkingPossible;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
