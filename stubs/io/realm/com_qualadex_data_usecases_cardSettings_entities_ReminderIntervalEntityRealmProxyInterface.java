// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for ReminderIntervalEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_cardSettings_entities_ReminderIntervalEntityRealmProxyInterface {

    String realmGet$label();

    int realmGet$value();

    void realmSet$label(String label);

    void realmSet$value(int value);
}
