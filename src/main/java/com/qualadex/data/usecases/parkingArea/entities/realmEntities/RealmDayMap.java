/*
 * Pairs a string key with a list of RealmDayEntity windows, so a keyed group of day schedules can
 * be stored as list elements in RealmAreaDataEntity. Nothing here keeps keys unique within that
 * list.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmList;
import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmDayMap extends RealmObject {

    private String key;
    private RealmList<RealmDayEntity> dayEntities;

    public RealmDayMap() {
        dayEntities = new RealmList<>();
    }

    public RealmList<RealmDayEntity> getDayEntities() {
        return dayEntities;
    }

    public String getKey() {
        return key;
    }

    public void setDayEntities(RealmList<RealmDayEntity> dayEntities) {
        this.dayEntities = dayEntities;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
