/*
 * Gson mapping of the area list response, on top of whatever TomResponse maps. The areas array
 * becomes AreaDataEntity objects, and server_time is kept as the raw string. The list starts
 * empty, so a response without an areas key yields an empty list.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.qualadex.data.net.TomResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AreaEntity extends TomResponse {

    @SerializedName("areas")
    private List<AreaDataEntity> areaList = new ArrayList<>();

    @SerializedName("server_time")
    private String serverTime;

    public List<AreaDataEntity> getAreaList() {
        return areaList;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setAreaList(List<AreaDataEntity> areaList) {
        this.areaList = areaList;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
