/*
 * Generic string key and value stored as one Realm object. RealmAreaDataEntity keeps lists of
 * these for its special fares and reference day dates.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmStringPair extends RealmObject {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
