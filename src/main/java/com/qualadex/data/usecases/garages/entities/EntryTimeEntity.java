package com.qualadex.data.usecases.garages.entities;

import g7.a_2;
import g7.c_2;

import java.util.List;

/**
 * One entry window: the days it covers and the from and until times.
 */
public class EntryTimeEntity {

    @a_2
    @c_2("days")
    private List<Integer> days = null;
    @a_2
    @c_2("enter_from")
    private String enterFrom;
    @a_2
    @c_2("enter_until")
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
