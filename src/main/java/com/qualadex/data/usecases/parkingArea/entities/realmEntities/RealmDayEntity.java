/*
 * One time window within a day schedule, stored as an element of RealmDayMap's list. Times and the
 * maximum duration are kept as strings and the flags as ints, so parsing and interpretation happen
 * outside this class. fareCode is a plain string, not a Realm link to a RealmFareEntity.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmDayEntity extends RealmObject {

    private String startTime;
    private String endTime;
    private String maxDuration;
    private int current;
    /**
     * The m prefix sidesteps the Java keyword default, which cannot be a field name. The accessors
     * are still named getDefault and setDefault.
     */
    private int mDefault;
    private int parkingAllowed;
    private String fareCode;

    public int getCurrent() {
        return current;
    }

    public int getDefault() {
        return mDefault;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFareCode() {
        return fareCode;
    }

    public String getMaxDuration() {
        return maxDuration;
    }

    public int getParkingAllowed() {
        return parkingAllowed;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDefault(int aDefault) {
        mDefault = aDefault;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFareCode(String fareCode) {
        this.fareCode = fareCode;
    }

    public void setMaxDuration(String maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setParkingAllowed(int parkingAllowed) {
        this.parkingAllowed = parkingAllowed;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
