// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for LastClosedTransaction, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_park_entities_status_LastClosedTransactionRealmProxyInterface {

    String realmGet$accountId();

    String realmGet$amountIncTransactionCosts();

    String realmGet$amountPsRightCalculated();

    String realmGet$areaId();

    int realmGet$areaManagerId();

    int realmGet$communicatedToFiqas();

    String realmGet$currentBalance();

    String realmGet$forcedEndtime();

    int realmGet$id();

    int realmGet$periodicalCheckup();

    String realmGet$reasonStopped();

    String realmGet$reminderSent();

    String realmGet$sellingpointId();

    String realmGet$transactionCosts();

    String realmGet$transactionEnd();

    String realmGet$transactionStart();

    String realmGet$usageId();

    String realmGet$vatPsRightCalculated();

    String realmGet$vehicleId();

    String realmGet$vehicleLatitude();

    String realmGet$vehicleLongitude();

    void realmSet$accountId(String value);

    void realmSet$amountIncTransactionCosts(String value);

    void realmSet$amountPsRightCalculated(String value);

    void realmSet$areaId(String value);

    void realmSet$areaManagerId(int value);

    void realmSet$communicatedToFiqas(int value);

    void realmSet$currentBalance(String value);

    void realmSet$forcedEndtime(String value);

    void realmSet$id(int value);

    void realmSet$periodicalCheckup(int value);

    void realmSet$reasonStopped(String value);

    void realmSet$reminderSent(String value);

    void realmSet$sellingpointId(String value);

    void realmSet$transactionCosts(String value);

    void realmSet$transactionEnd(String value);

    void realmSet$transactionStart(String value);

    void realmSet$usageId(String value);

    void realmSet$vatPsRightCalculated(String value);

    void realmSet$vehicleId(String value);

    void realmSet$vehicleLatitude(String value);

    void realmSet$vehicleLongitude(String value);
}
