// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for NotificationSettingsEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_cardSettings_entities_NotificationSettingsEntityRealmProxyInterface {

    boolean realmGet$notifyMaxParkingTime();

    boolean realmGet$notifyStillParkerd();

    void realmSet$notifyMaxParkingTime(boolean notifyMaxParkingTime);

    void realmSet$notifyStillParkerd(boolean notifyStillParkerd);
}
