/*
 * Realm object storing a reminder time and an int on/off flag, which Gson maps from reminder_time
 * and reminders_enabled. The flag stays an int as sent over the wire, and isEnabled turns it into
 * a boolean.
 */
package com.qualadex.data.usecases.cardSettings.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_cardSettings_entities_ReminderSettingsEntityRealmProxyInterface;

public class ReminderSettingsEntity extends RealmObject implements com_qualadex_data_usecases_cardSettings_entities_ReminderSettingsEntityRealmProxyInterface {

    @Expose
    @SerializedName("reminder_time")
    private int reminderTime;

    @Expose
    @SerializedName("reminders_enabled")
    private int reminderEnabled;

    public ReminderSettingsEntity() {
    }

    /**
     * Copies both ints into a new standalone instance that is not attached to any Realm. A null
     * argument throws a NullPointerException.
     */
    public static ReminderSettingsEntity clone(ReminderSettingsEntity reminderSettingsEntity) {
        ReminderSettingsEntity clone = new ReminderSettingsEntity();
        clone.setReminderTime(reminderSettingsEntity.getReminderTime());
        clone.setReminderEnabled(reminderSettingsEntity.getReminderEnabled());

        return clone;
    }

    public int getReminderEnabled() {
        return realmGet$reminderEnabled();
    }

    public int getReminderTime() {
        return realmGet$reminderTime();
    }

    /**
     * Only the exact value 1 counts as enabled. For example, reminders_enabled 1 gives true, while
     * 0 or 2 gives false.
     */
    public boolean isEnabled() {
        return this.realmGet$reminderEnabled() == 1;
    }

    public void setReminderEnabled(int mReminderEnabled) {
        realmSet$reminderEnabled(mReminderEnabled);
    }

    public void setReminderTime(int mReminderTime) {
        realmSet$reminderTime(mReminderTime);
    }

    /**
     * Takes the time first and the flag second. So new ReminderSettingsEntity(12, 1) means time 12
     * with reminders enabled.
     */
    public ReminderSettingsEntity(int reminderTime, int reminderEnabled) {
        realmSet$reminderTime(reminderTime);
        realmSet$reminderEnabled(reminderEnabled);
    }

    @Override
    public int realmGet$reminderEnabled() {
        return reminderEnabled;
    }

    @Override
    public int realmGet$reminderTime() {
        return reminderTime;
    }

    @Override
    public void realmSet$reminderEnabled(int reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    @Override
    public void realmSet$reminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }
}
