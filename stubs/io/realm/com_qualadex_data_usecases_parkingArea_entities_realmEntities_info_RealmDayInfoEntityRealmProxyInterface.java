// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for RealmDayInfoEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayInfoEntityRealmProxyInterface {

    RealmList realmGet$dayParts();

    long realmGet$mDate();

    void realmSet$dayParts(RealmList dayParts);

    void realmSet$mDate(long mDate);
}
