// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for ParkedLocationEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_park_entities_status_ParkedLocationEntityRealmProxyInterface {

    String realmGet$latitude();

    String realmGet$longitude();

    void realmSet$latitude(String value);

    void realmSet$longitude(String value);
}
