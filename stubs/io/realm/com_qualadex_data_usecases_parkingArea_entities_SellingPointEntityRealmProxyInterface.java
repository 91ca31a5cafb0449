// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for SellingPointEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_parkingArea_entities_SellingPointEntityRealmProxyInterface {

    String realmGet$description();

    double realmGet$distance();

    String realmGet$id();

    double realmGet$latitude();

    double realmGet$longitude();

    int realmGet$selected();

    void realmSet$description(String description);

    void realmSet$distance(double distance);

    void realmSet$id(String id);

    void realmSet$latitude(double latitude);

    void realmSet$longitude(double longitude);

    void realmSet$selected(int selected);
}
