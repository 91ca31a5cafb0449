/*
 * Realm object holding two notification flags. The public getters and setters go through the
 * realmGet$ and realmSet$ methods, so they behave the same on a standalone instance and on a
 * Realm-managed one, where those methods supply the stored values.
 */
package com.qualadex.data.usecases.cardSettings.entities;

import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_cardSettings_entities_NotificationSettingsEntityRealmProxyInterface;

public class NotificationSettingsEntity extends RealmObject implements com_qualadex_data_usecases_cardSettings_entities_NotificationSettingsEntityRealmProxyInterface {

    private boolean notifyStillParkerd;
    private boolean notifyMaxParkingTime;

    public NotificationSettingsEntity() {
    }

    /**
     * Copies both flags into a new standalone instance that is not attached to any Realm. A null
     * argument throws a NullPointerException.
     */
    public static NotificationSettingsEntity clone(NotificationSettingsEntity notificationSettingsEntity) {
        NotificationSettingsEntity clone = new NotificationSettingsEntity();
        clone.setNotifyStillParkerd(notificationSettingsEntity.isNotifyStillParkerd());
        clone.setNotifyMaxParkingTime(notificationSettingsEntity.isNotifyMaxParkingTime());

        return clone;
    }

    public boolean isNotifyMaxParkingTime() {
        return realmGet$notifyMaxParkingTime();
    }

    public boolean isNotifyStillParkerd() {
        return realmGet$notifyStillParkerd();
    }

    public void setNotifyMaxParkingTime(boolean mNotifyMaxParkingTime) {
        realmSet$notifyMaxParkingTime(mNotifyMaxParkingTime);
    }

    public void setNotifyStillParkerd(boolean mNotifyStillParkerd) {
        realmSet$notifyStillParkerd(mNotifyStillParkerd);
    }

    /**
     * Writes through the realmSet$ methods, like the setters, so the values take the same path as
     * later changes.
     */
    public NotificationSettingsEntity(boolean notifyStillParkerd, boolean notifyMaxParkingTime) {
        realmSet$notifyStillParkerd(notifyStillParkerd);
        realmSet$notifyMaxParkingTime(notifyMaxParkingTime);
    }

    /**
     * On this class these methods read and write the fields directly. They are the single point
     * through which every accessor touches the fields.
     */
    @Override
    public boolean realmGet$notifyMaxParkingTime() {
        return notifyMaxParkingTime;
    }

    @Override
    public boolean realmGet$notifyStillParkerd() {
        return notifyStillParkerd;
    }

    @Override
    public void realmSet$notifyMaxParkingTime(boolean notifyMaxParkingTime) {
        this.notifyMaxParkingTime = notifyMaxParkingTime;
    }

    @Override
    public void realmSet$notifyStillParkerd(boolean notifyStillParkerd) {
        this.notifyStillParkerd = notifyStillParkerd;
    }
}
