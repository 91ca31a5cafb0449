package com.qualadex.data.usecases.garages.entities;

import com.qualadex.data.common.entities.KeyValueEntity;

import g7.a_2;
import g7.c_2;

import java.util.List;

/**
 * Full garage record: address, position, capacity, operator, tariffs and opening times.
 */
public class ParkingGarageDetailEntity {

    @a_2
    @c_2("id")
    private int id;
    @a_2
    @c_2("city")
    private String city;
    @a_2
    @c_2("housenumber")
    private String housenumber;
    @a_2
    @c_2("street")
    private String street;
    @a_2
    @c_2("latitude")
    private double latitude;
    @a_2
    @c_2("longitude")
    private double longitude;
    @a_2
    @c_2("available_capacity")
    private Integer availableCapacity = null;
    @a_2
    @c_2("capacity")
    private int capacity;
    @a_2
    @c_2("details")
    private List<KeyValueEntity> details = null;
    @a_2
    @c_2("operator")
    private ParkingGarageOperatorEntity operator;
    @a_2
    @c_2("tariffs")
    private TariffEntity tariffs = null;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("opening_times")
    private OpeningTimesEntity openingTimes = null;
    @a_2
    @c_2("parking_type")
    private String parkingType;
    @a_2
    @c_2("always_open")
    private int alwaysOpen;
    @a_2
    @c_2("postal_code")
    private String postalCode;

    /**
     * Returns the raw int, so callers compare numbers, not true or false.
     */
    public int getAlwaysOpen() {
        return alwaysOpen;
    }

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
