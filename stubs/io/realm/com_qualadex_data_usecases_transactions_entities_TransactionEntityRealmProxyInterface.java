// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for TransactionEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_transactions_entities_TransactionEntityRealmProxyInterface {

    String realmGet$jurisdictionName();

    void realmSet$jurisdictionName(String jurisdictionName);

    String realmGet$start();

    void realmSet$start(String start);

    String realmGet$amount();

    void realmSet$amount(String amount);

    String realmGet$sellingpoint();

    void realmSet$sellingpoint(String sellingpoint);

    String realmGet$end();

    void realmSet$end(String end);

    String realmGet$latitude();

    void realmSet$latitude(String latitude);

    String realmGet$longitude();

    void realmSet$longitude(String longitude);

    String realmGet$transactionCosts();

    void realmSet$transactionCosts(String transactionCosts);

    String realmGet$amountIncTransactionCosts();

    void realmSet$amountIncTransactionCosts(String amountIncTransactionCosts);

    String realmGet$areaId();

    void realmSet$areaId(String areaId);

    String realmGet$license();

    void realmSet$license(String license);

    int realmGet$guest();

    void realmSet$guest(int guest);
}
