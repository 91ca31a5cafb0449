/*
 * Gson mapping of one parking area record: JSON keys bind to fields through the SerializedName
 * annotations, and plain getters and setters expose them. Map and list fields start as empty
 * collections, so a key missing from the JSON leaves an empty collection rather than null. The int
 * fields stay 0 in that case.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaDataEntity {

    @SerializedName("area_manager_id")
    private String areaMangerId;

    /**
     * current and is_vignette_area are int flags taken as sent; Gson leaves them 0 when the key is
     * absent.
     */
    @SerializedName("current")
    private int current;

    /**
     * Keys are the JSON object's property names; each value is a list of DayEntity.
     */
    @SerializedName("days")
    private Map<String, List<DayEntity>> days = new HashMap<>();

    /**
     * Keys are the JSON object's property names; each value is one FareEntity.
     */
    @SerializedName("fares")
    private Map<String, FareEntity> fares = new HashMap<>();

    @SerializedName("id")
    private String id;

    @SerializedName("is_vignette_area")
    private int isVignetteArea;

    /**
     * Public and also reachable through the getter and setter, so callers can read, replace or
     * mutate it either way.
     */
    @SerializedName("reference_day_dates")
    public Map<String, String> referenceDayDates = new HashMap<>();

    /**
     * Items are SellingPointEntity, which is a RealmObject, so the same objects parsed here can be
     * stored with Realm.
     */
    @SerializedName("sellingpoints")
    private List<SellingPointEntity> mSellingPointList = new ArrayList<>();

    @SerializedName("special_fares")
    public Map<String, String> specialFares = new HashMap<>();

    @SerializedName("usage_id")
    private String usageId;

    public String getAreaMangerId() {
        return areaMangerId;
    }

    public int getCurrent() {
        return current;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in this entity; the
     * other collection getters behave the same way.
     */
    public Map<String, List<DayEntity>> getDays() {
        return days;
    }

    public Map<String, FareEntity> getFares() {
        return fares;
    }

    public String getId() {
        return id;
    }

    public int getIsVignetteArea() {
        return isVignetteArea;
    }

    public Map<String, String> getReferenceDayDates() {
        return referenceDayDates;
    }

    public List<SellingPointEntity> getSellingPointList() {
        return mSellingPointList;
    }

    public Map<String, String> getSpecialFares() {
        return specialFares;
    }

    public String getUsageId() {
        return usageId;
    }

    public void setAreaMangerId(String areaMangerId) {
        this.areaMangerId = areaMangerId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDays(Map<String, List<DayEntity>> days) {
        this.days = days;
    }

    public void setFares(Map<String, FareEntity> fares) {
        this.fares = fares;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVignetteArea(int isVignetteArea) {
        this.isVignetteArea = isVignetteArea;
    }

    public void setReferenceDayDates(Map<String, String> referenceDayDates) {
        this.referenceDayDates = referenceDayDates;
    }

    public void setSellingPointList(List<SellingPointEntity> sellingPointList) {
        mSellingPointList = sellingPointList;
    }

    public void setSpecialFares(Map<String, String> specialFares) {
        this.specialFares = specialFares;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }
}
