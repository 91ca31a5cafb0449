// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for ReminderSettingsEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_cardSettings_entities_ReminderSettingsEntityRealmProxyInterface {

    int realmGet$reminderEnabled();

    int realmGet$reminderTime();

    void realmSet$reminderEnabled(int reminderEnabled);

    void realmSet$reminderTime(int reminderTime);
}
