/*
 * Holds three lists of RealmString values, one per notification kind, keyed by upper-case JSON
 * names, and stored through Realm inside a card.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualadex.data.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ClientNotificationPreferencesEntity extends RealmObject {
    @SerializedName("PARKING_EXPIRES")
    @Expose
    private RealmList<RealmString> parkingExpires;
    @SerializedName("STILL_PARKED")
    @Expose
    private RealmList<RealmString> stillParked;
    @SerializedName("TARIFF_CHANGED")
    @Expose
    private RealmList<RealmString> tariffChanged;

    /**
     * All three lists start null and stay null when their keys are absent from the JSON. A missing
     * kind therefore returns null from its getter, not an empty list.
     */
    public ClientNotificationPreferencesEntity() {
        stillParked = null;
        tariffChanged = null;
        parkingExpires = null;
    }

    public RealmList<RealmString> getParkingExpires() {
        return parkingExpires;
    }

    public RealmList<RealmString> getStillParked() {
        return stillParked;
    }

    public RealmList<RealmString> getTariffChanged() {
        return tariffChanged;
    }

    public void setParkingExpires(RealmList<RealmString> parkingExpires) {
        this.parkingExpires = parkingExpires;
    }

    public void setStillParked(RealmList<RealmString> stillParked) {
        this.stillParked = stillParked;
    }

    public void setTariffChanged(RealmList<RealmString> tariffChanged) {
        this.tariffChanged = tariffChanged;
    }
}
