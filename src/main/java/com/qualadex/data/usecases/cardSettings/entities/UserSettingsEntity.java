/*
 * Realm object linking a ReminderSettingsEntity and a NotificationSettingsEntity. The getters
 * never return null: when a link is missing they return a newly built default object that is not
 * stored on this entity, so changes made to that default are lost.
 */
package com.qualadex.data.usecases.cardSettings.entities;

import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_cardSettings_entities_UserSettingsEntityRealmProxyInterface;

public class UserSettingsEntity extends RealmObject implements com_qualadex_data_usecases_cardSettings_entities_UserSettingsEntityRealmProxyInterface {

    private ReminderSettingsEntity mReminderSettings;
    private NotificationSettingsEntity mNotificationSettings;

    public UserSettingsEntity() {
    }

    /**
     * Makes a deep copy through the nested clone methods. Because the getters fill in defaults, a
     * source with null links gets explicit defaults in the clone: notifications true/true and
     * reminder time 12, enabled.
     */
    public static UserSettingsEntity clone(UserSettingsEntity userSettings) {
        UserSettingsEntity clone = new UserSettingsEntity();
        clone.setNotificationSettings(NotificationSettingsEntity.clone(userSettings.getNotificationSettings()));
        clone.setReminderSettings(ReminderSettingsEntity.clone(userSettings.getReminderSettings()));

        return clone;
    }

    public static UserSettingsEntity create() {
        UserSettingsEntity userSettingsEntity = new UserSettingsEntity();
        // A newly created entity gets reminder time 1, which is not the 12 that
        // getReminderSettings returns when the link is null.
        userSettingsEntity.setReminderSettings(new ReminderSettingsEntity(1, 1));
        userSettingsEntity.setNotificationSettings(new NotificationSettingsEntity(true, true));
        return userSettingsEntity;
    }

    public NotificationSettingsEntity getNotificationSettings() {
        // Each call with a null link builds a separate object, so two calls return different
        // instances.
        return realmGet$mNotificationSettings() == null ? new NotificationSettingsEntity(true, true) : realmGet$mNotificationSettings();
    }

    public ReminderSettingsEntity getReminderSettings() {
        return realmGet$mReminderSettings() == null ? new ReminderSettingsEntity(12, 1) : realmGet$mReminderSettings();
    }

    public void setNotificationSettings(NotificationSettingsEntity mNotificationSettings) {
        realmSet$mNotificationSettings(mNotificationSettings);
    }

    public void setReminderSettings(ReminderSettingsEntity mReminderSettings) {
        realmSet$mReminderSettings(mReminderSettings);
    }

    @Override
    public NotificationSettingsEntity realmGet$mNotificationSettings() {
        return mNotificationSettings;
    }

    @Override
    public ReminderSettingsEntity realmGet$mReminderSettings() {
        return mReminderSettings;
    }

    @Override
    public void realmSet$mNotificationSettings(NotificationSettingsEntity mNotificationSettings) {
        this.mNotificationSettings = mNotificationSettings;
    }

    @Override
    public void realmSet$mReminderSettings(ReminderSettingsEntity mReminderSettings) {
        this.mReminderSettings = mReminderSettings;
    }
}
