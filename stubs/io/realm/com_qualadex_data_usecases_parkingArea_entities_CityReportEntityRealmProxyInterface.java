// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for CityReportEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_parkingArea_entities_CityReportEntityRealmProxyInterface {

    String realmGet$city();

    void realmSet$city(String city);
}
