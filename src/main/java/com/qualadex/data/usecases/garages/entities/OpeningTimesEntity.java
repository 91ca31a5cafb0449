/*
 * Carries a garage's opening-times record as Gson maps it: a period name, two integer flags and a
 * list of EntryTimeEntity blocks. The list stays null when entry_times is absent.
 */
package com.qualadex.data.usecases.garages.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpeningTimesEntity {

    /**
     * Both flags are plain ints. A missing key leaves 0, and any other number in the JSON is kept
     * unchanged rather than turned into a boolean.
     */
    @Expose
    @SerializedName("open_all_year")
    private int openAllYear;
    @Expose
    @SerializedName("period_name")
    private String periodName;
    @Expose
    @SerializedName("exit_possible_all_day")
    private int exitPossibleAllDay;
    @Expose
    @SerializedName("entry_times")
    private List<EntryTimeEntity> entryTimes = null;

    public List<EntryTimeEntity> getEntryTimes() {
        return entryTimes;
    }

    public String getPeriodName() {
        return periodName;
    }

    /**
     * Returns the raw int despite the is prefix.
     */
    public int isExitPossibleAllDay() {
        return exitPossibleAllDay;
    }

    public int isOpenAllYear() {
        return openAllYear;
    }

    public void setEntryTimes(List<EntryTimeEntity> entryTimes) {
        this.entryTimes = entryTimes;
    }

    public void setExitPossibleAllDay(int exitPossibleAllDay) {
        this.exitPossibleAllDay = exitPossibleAllDay;
    }

    public void setOpenAllYear(int openAllYear) {
        this.openAllYear = openAllYear;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

}
