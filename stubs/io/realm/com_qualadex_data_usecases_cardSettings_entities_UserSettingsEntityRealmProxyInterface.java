// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for UserSettingsEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

import com.qualadex.data.usecases.cardSettings.entities.NotificationSettingsEntity;
import com.qualadex.data.usecases.cardSettings.entities.ReminderSettingsEntity;

public interface com_qualadex_data_usecases_cardSettings_entities_UserSettingsEntityRealmProxyInterface {

    NotificationSettingsEntity realmGet$mNotificationSettings();

    ReminderSettingsEntity realmGet$mReminderSettings();

    void realmSet$mNotificationSettings(NotificationSettingsEntity mNotificationSettings);

    void realmSet$mReminderSettings(ReminderSettingsEntity mReminderSettings);
}
