/*
 * Realm object pairing a label with an int value, which Gson maps from the JSON keys label and
 * value. Gson sets the fields directly, so a parsed instance starts out standalone, outside any
 * Realm.
 */
package com.qualadex.data.usecases.cardSettings.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_cardSettings_entities_ReminderIntervalEntityRealmProxyInterface;

public class ReminderIntervalEntity extends RealmObject implements com_qualadex_data_usecases_cardSettings_entities_ReminderIntervalEntityRealmProxyInterface {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("value")
    private int value;

    public ReminderIntervalEntity() {
    }

    /**
     * Getters and setters delegate to the realmGet$ and realmSet$ methods, so they work the same
     * whether or not the object is managed by Realm.
     */
    public String getLabel() {
        return realmGet$label();
    }

    public int getValue() {
        return realmGet$value();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public void setValue(int value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public int realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$value(int value) {
        this.value = value;
    }
}
