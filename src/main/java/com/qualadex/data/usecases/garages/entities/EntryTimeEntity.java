/*
 * Holds one entry-time block that Gson reads from a garage's opening times: a list of day numbers
 * plus the enter_from and enter_until strings. The strings are kept as received, with no parsing.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryTimeEntity {

    /**
     * Stays null when the JSON has no days key, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("days")
    private List<Integer> days = null;
    @Expose
    @SerializedName("enter_from")
    private String enterFrom;
    @Expose
    @SerializedName("enter_until")
    private String enterUntil;

    public List<Integer> getDays() {
        return days;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public String getEnterUntil() {
        return enterUntil;
    }

    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public void setEnterUntil(String enterUntil) {
        this.enterUntil = enterUntil;
    }

}
