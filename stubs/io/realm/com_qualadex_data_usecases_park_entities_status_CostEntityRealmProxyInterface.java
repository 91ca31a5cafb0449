// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for CostEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_park_entities_status_CostEntityRealmProxyInterface {

    String realmGet$VAT();

    String realmGet$amount();

    String realmGet$amountIncTransactionCosts();

    String realmGet$endTime();

    int realmGet$endTimeAdjusted();

    String realmGet$startTime();

    String realmGet$transactionCosts();

    void realmSet$VAT(String value);

    void realmSet$amount(String value);

    void realmSet$amountIncTransactionCosts(String value);

    void realmSet$endTime(String value);

    void realmSet$endTimeAdjusted(int value);

    void realmSet$startTime(String value);

    void realmSet$transactionCosts(String value);
}
