/*
 * Gson mapping of one fare from AreaDataEntity's fares map. It holds a fare id, a regulation id,
 * an is_complex int flag and the PartEntity pieces of the parts array.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FareEntity {

    @SerializedName("fare_id")
    private String fareId;

    @SerializedName("is_complex")
    private int isComplex;

    /**
     * Starts empty, so a fare without a parts key has an empty list; Gson keeps the JSON order of
     * the parts.
     */
    @SerializedName("parts")
    private List<PartEntity> partList = new ArrayList<>();

    @SerializedName("regulation_id")
    private String regulationId;

    public String getFareId() {
        return fareId;
    }

    public int getIsComplex() {
        return isComplex;
    }

    public List<PartEntity> getPartList() {
        return partList;
    }

    public String getRegulationId() {
        return regulationId;
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public void setIsComplex(int isComplex) {
        this.isComplex = isComplex;
    }

    public void setPartList(List<PartEntity> partList) {
        this.partList = partList;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }
}
