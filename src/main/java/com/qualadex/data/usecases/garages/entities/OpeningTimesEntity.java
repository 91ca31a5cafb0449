package com.qualadex.data.usecases.garages.entities;

import g7.a_2;
import g7.c_2;

import java.util.List;

/**
 * One opening period: its name, two int flags and a list of entry windows.
 */
public class OpeningTimesEntity {

    @a_2
    @c_2("open_all_year")
    private int openAllYear;
    @a_2
    @c_2("period_name")
    private String periodName;
    @a_2
    @c_2("exit_possible_all_day")
    private int exitPossibleAllDay;
    @a_2
    @c_2("entry_times")
    private List<EntryTimeEntity> entryTimes = null;

    public List<EntryTimeEntity> getEntryTimes() {
        return entryTimes;
    }

    public String getPeriodName() {
        return periodName;
    }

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
