/*
 * Models the full record of one garage as returned by the single-garage request: identity,
 * address, coordinates, capacity figures, operator, tariffs, opening times, type and a list of
 * key-value details. Gson fills it through its fields, and the getters and setters only read and
 * write those fields, with no checks or conversions. Nested objects map to
 * ParkingGarageOperatorEntity, TariffEntity and OpeningTimesEntity. Any of them, like the details
 * list, stays null when its key is absent.
 */
package com.qualadex.data.usecases.garages.entities;

import com.qualadex.data.common.entities.KeyValueEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkingGarageDetailEntity {

    /**
     * The id is an int, whereas the datastore's getGarage and getGarageAvailability take a String
     * id that goes into the URL path, so it must be converted before reuse.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("housenumber")
    private String housenumber;
    @Expose
    @SerializedName("street")
    private String street;
    /**
     * Coordinates are doubles defaulting to 0.0, so a garage without latitude and longitude keys
     * appears at 0,0 rather than as missing.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    /**
     * Boxed and null by default, unlike capacity. A missing available_capacity can therefore be
     * told apart from a value of 0, whereas a missing capacity key reads as 0.
     */
    @Expose
    @SerializedName("available_capacity")
    private Integer availableCapacity = null;
    @Expose
    @SerializedName("capacity")
    private int capacity;
    @Expose
    @SerializedName("details")
    private List<KeyValueEntity> details = null;
    @Expose
    @SerializedName("operator")
    private ParkingGarageOperatorEntity operator;
    @Expose
    @SerializedName("tariffs")
    private TariffEntity tariffs = null;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("opening_times")
    private OpeningTimesEntity openingTimes = null;
    @Expose
    @SerializedName("parking_type")
    private String parkingType;
    /**
     * Stored as an int, not a boolean. An absent key gives 0, and getAlwaysOpen returns the number
     * unchanged.
     */
    @Expose
    @SerializedName("always_open")
    private int alwaysOpen;
    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    public int getAlwaysOpen() {
        return alwaysOpen;
    }

    /**
     * May return null, so unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getAvailableCapacity() {
        return availableCapacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getCity() {
        return city;
    }

    public List<KeyValueEntity> getDetails() {
        return details;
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

    public OpeningTimesEntity getOpeningTimes() {
        return openingTimes;
    }

    public ParkingGarageOperatorEntity getOperator() {
        return operator;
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

    public TariffEntity getTariffs() {
        return tariffs;
    }

    public void setAlwaysOpen(int alwaysOpen) {
        this.alwaysOpen = alwaysOpen;
    }

    public void setAvailableCapacity(Integer availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetails(List<KeyValueEntity> details) {
        this.details = details;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningTimes(OpeningTimesEntity openingTimes) {
        this.openingTimes = openingTimes;
    }

    public void setOperator(ParkingGarageOperatorEntity operator) {
        this.operator = operator;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTariffs(TariffEntity tariffs) {
        this.tariffs = tariffs;
    }
}
