/*
 * Persisted record of one parking area held in a Realm database and nested inside
 * RealmAreaEntity's list. Scalar fields carry the area's identifiers and int flags. Five RealmList
 * fields link it to its day schedules (RealmDayMap), fares (RealmFareMap), key-value pairs for
 * special fares and reference day dates (RealmStringPair), and selling points
 * (RealmSellingPointEntity). Accessors only read and write fields, so any parsing, lookup by key
 * or validation is left to callers.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class RealmAreaDataEntity extends RealmObject {

    /**
     * Realm keeps this value unique across stored RealmAreaDataEntity objects. The id field below
     * carries no such constraint here.
     */
    @PrimaryKey
    private String _custom_primary_key;
    private String id;
    private String areamangerId;
    private int isVignetteArea;
    private int current;
    private String usageId;
    /**
     * Set and read as a raw long. Nothing in this class compares it with a clock, so callers
     * decide when a cached area is stale.
     */
    private long mCacheTimeStamp;
    private RealmList<RealmDayMap> days;
    private RealmList<RealmFareMap> fares;
    private RealmList<RealmStringPair> specialFares;
    private RealmList<RealmStringPair> referenceDayDates;
    private RealmList<RealmSellingPointEntity> mSellingPointList;

    /**
     * Realm needs a public no-argument constructor. Seeding every list with an empty RealmList
     * means an unmanaged instance returns an empty list from its getters instead of null, so
     * callers can add items before the object is copied into Realm.
     */
    public RealmAreaDataEntity() {
        mSellingPointList = new RealmList<>();
        days = new RealmList<>();
        fares = new RealmList<>();
        specialFares = new RealmList<>();
        referenceDayDates = new RealmList<>();
    }

    public String getAreamangerId() {
        return areamangerId;
    }

    public long getCacheTimeStamp() {
        return mCacheTimeStamp;
    }

    public int getCurrent() {
        return current;
    }

    public RealmList<RealmDayMap> getDays() {
        return days;
    }

    public RealmList<RealmFareMap> getFares() {
        return fares;
    }

    public String getId() {
        return id;
    }

    public int getIsVignetteArea() {
        return isVignetteArea;
    }

    public RealmList<RealmStringPair> getReferenceDayDates() {
        return referenceDayDates;
    }

    public RealmList<RealmSellingPointEntity> getSellingPointList() {
        return mSellingPointList;
    }

    public RealmList<RealmStringPair> getSpecialFares() {
        return specialFares;
    }

    public String getUsageId() {
        return usageId;
    }

    public String get_custom_primary_key() {
        return _custom_primary_key;
    }

    public void setAreamangerId(String areamangerId) {
        this.areamangerId = areamangerId;
    }

    public void setCacheTimeStamp(long cacheTimeStamp) {
        this.mCacheTimeStamp = cacheTimeStamp;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDays(RealmList<RealmDayMap> days) {
        this.days = days;
    }

    public void setFares(RealmList<RealmFareMap> fares) {
        this.fares = fares;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVignetteArea(int isVignetteArea) {
        this.isVignetteArea = isVignetteArea;
    }

    public void setReferenceDayDates(RealmList<RealmStringPair> referenceDayDates) {
        this.referenceDayDates = referenceDayDates;
    }

    public void setSellingPointList(RealmList<RealmSellingPointEntity> sellingPointList) {
        mSellingPointList = sellingPointList;
    }

    public void setSpecialFares(RealmList<RealmStringPair> specialFares) {
        this.specialFares = specialFares;
    }

    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    public void set_custom_primary_key(String _custom_primary_key) {
        this._custom_primary_key = _custom_primary_key;
    }
}
