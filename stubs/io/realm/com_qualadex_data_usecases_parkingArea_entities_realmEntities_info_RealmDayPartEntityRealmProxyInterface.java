// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for RealmDayPartEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayPartEntityRealmProxyInterface {

    long realmGet$endDate();

    int realmGet$partDurationInMinutes();

    double realmGet$price();

    int realmGet$priceColor();

    String realmGet$priceString();

    long realmGet$startDate();

    boolean realmGet$subPart();

    String realmGet$timeString();

    void realmSet$endDate(long endDate);

    void realmSet$partDurationInMinutes(int partDurationInMinutes);

    void realmSet$price(double price);

    void realmSet$priceColor(int priceColor);

    void realmSet$priceString(String priceString);

    void realmSet$startDate(long startDate);

    void realmSet$subPart(boolean subPart);

    void realmSet$timeString(String timeString);
}
