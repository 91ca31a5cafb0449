/*
 * Holds tariff text under the JSON keys "0" through "6": one list of strings per key, which Gson
 * maps onto the fields _0 to _6. The numbered getters and setters read and write the matching
 * field, with no other logic.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TariffEntity {

    /**
     * Each list starts null and stays null when its key is absent, so a caller looping over get0
     * to get6 must skip nulls. A key outside "0" to "6" has no field, so Gson ignores it.
     */
    @Expose
    @SerializedName("0")
    private List<String> _0 = null;
    @Expose
    @SerializedName("1")
    private List<String> _1 = null;
    @Expose
    @SerializedName("2")
    private List<String> _2 = null;
    @Expose
    @SerializedName("3")
    private List<String> _3 = null;
    @Expose
    @SerializedName("4")
    private List<String> _4 = null;
    @Expose
    @SerializedName("5")
    private List<String> _5 = null;
    @Expose
    @SerializedName("6")
    private List<String> _6 = null;

    public List<String> get0() {
        return _0;
    }

    public List<String> get1() {
        return _1;
    }

    public List<String> get2() {
        return _2;
    }

    public List<String> get3() {
        return _3;
    }

    public List<String> get4() {
        return _4;
    }

    public List<String> get5() {
        return _5;
    }

    public List<String> get6() {
        return _6;
    }

    public void set0(List<String> _0) {
        this._0 = _0;
    }

    public void set1(List<String> _1) {
        this._1 = _1;
    }

    public void set2(List<String> _2) {
        this._2 = _2;
    }

    public void set3(List<String> _3) {
        this._3 = _3;
    }

    public void set4(List<String> _4) {
        this._4 = _4;
    }

    public void set5(List<String> _5) {
        this._5 = _5;
    }

    public void set6(List<String> _6) {
        this._6 = _6;
    }

}
