// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for UserVehicleEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

import com.qualadex.data.usecases.cards.entities.VehicleTransactionEntity;

public interface com_qualadex_data_usecases_cardSettings_entities_UserVehicleEntityRealmProxyInterface {

    boolean realmGet$active();

    String realmGet$cardNumber();

    String realmGet$category();

    String realmGet$color();

    String realmGet$edition();

    int realmGet$guest();

    int realmGet$id();

    String realmGet$licensePlateNumber();

    int realmGet$locked();

    String realmGet$manufacturer();

    String realmGet$primaryKeyId();

    String realmGet$tradeName();

    VehicleTransactionEntity realmGet$transaction();

    String realmGet$type();

    void realmSet$active(boolean active);

    void realmSet$cardNumber(String cardNumber);

    void realmSet$category(String category);

    void realmSet$color(String color);

    void realmSet$edition(String edition);

    void realmSet$guest(int guest);

    void realmSet$id(int id);

    void realmSet$licensePlateNumber(String licensePlateNumber);

    void realmSet$locked(int locked);

    void realmSet$manufacturer(String manufacturer);

    void realmSet$primaryKeyId(String primaryKeyId);

    void realmSet$tradeName(String tradeName);

    void realmSet$transaction(VehicleTransactionEntity transaction);

    void realmSet$type(String type);
}
