package parking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.KeyValue;

/**
 * The detail of one garage for its sheet. The sheet's names are other names of the written
 * fields: total count = capacity, available count = available capacity, key values = details,
 * opening times by day = tariffs (the tariff lines of each day, 0 = Monday … 6 = Sunday).
 */
public class ParkingGarageDetail {

    private int id;
    private String city;
    private String operatorName;
    private String operatorLogo;
    private String name;
    private String street;
    private String parkingType;
    private String housenumber;
    private double latitude;
    private double longitude;
    private boolean alwaysOpen;
    private Integer availableCapacity;
    private int capacity;
    private List<KeyValue> details;
    private Map<Integer, List<String>> tariffs;
    private List<OpeningTimes> openingTimes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorLogo(String operatorLogo) {
        this.operatorLogo = operatorLogo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setParkingType(String parkingType) {
        this.parkingType = parkingType;
    }

    public void setHousenumber(String housenumber) {
        this.housenumber = housenumber;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isAlwaysOpen() {
        return alwaysOpen;
    }

    public void setAlwaysOpen(boolean alwaysOpen) {
        this.alwaysOpen = alwaysOpen;
    }

    public Integer getAvailableCount() {
        return availableCapacity;
    }

    public void setAvailableCapacity(Integer availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public int getTotalCount() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public List<KeyValue> getKeyValues() {
        return details;
    }

    public void setDetails(List<KeyValue> details) {
        this.details = details;
    }

    /**
     * The tariff lines per day; an empty map when the garage sent no tariffs.
     */
    public Map<Integer, List<String>> getOpeningTimesByDay() {
        return tariffs == null ? new HashMap<Integer, List<String>>() : tariffs;
    }

    public void setTariffs(Map<Integer, List<String>> tariffs) {
        this.tariffs = tariffs;
    }

    /**
     * Never null; an empty list when the garage sent no opening times.
     */
    public List<OpeningTimes> getOpeningTimes() {
        return openingTimes == null ? new ArrayList<OpeningTimes>() : openingTimes;
    }

    public void setOpeningTimes(List<OpeningTimes> openingTimes) {
        this.openingTimes = openingTimes;
    }
}
