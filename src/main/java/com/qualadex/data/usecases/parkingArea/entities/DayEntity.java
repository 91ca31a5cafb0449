/*
 * Gson mapping of one entry in an AreaDataEntity days list. It holds start and end time strings, a
 * fare code, a maximum duration string and int flags. Times and durations stay as the raw JSON
 * strings; no parsing happens here.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.google.gson.annotations.SerializedName;

public class DayEntity {

    /**
     * current and parking_allowed are int flags as sent; 0 when the key is missing.
     */
    @SerializedName("current")
    private int current;

    /**
     * The JSON key default is a Java keyword, so the field takes another name; the accessors are
     * getDefault and setDefault.
     */
    @SerializedName("default")
    private int mDefault;

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("fare_code")
    private String fareCode;

    @SerializedName("max_duration")
    private String maxDuration;

    @SerializedName("parking_allowed")
    private int parkingAllowed;

    @SerializedName("start_time")
    private String startTime;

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
