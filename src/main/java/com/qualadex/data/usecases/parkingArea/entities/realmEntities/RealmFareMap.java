/*
 * Pairs a string key with a single RealmFareEntity, so fares can be stored as keyed list elements
 * in RealmAreaDataEntity. The fare link stays null until setFareEntity is called.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmFareMap extends RealmObject {

    private String key;
    private RealmFareEntity fareEntity;

    public RealmFareEntity getFareEntity() {
        return fareEntity;
    }

    public String getKey() {
        return key;
    }

    public void setFareEntity(RealmFareEntity fareEntity) {
        this.fareEntity = fareEntity;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
