// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for ParkStatusEntity, written as a plain interface with the
// accessors the entity implements.
package io.realm;

import com.qualadex.data.usecases.park.entities.status.CostEntity;
import com.qualadex.data.usecases.park.entities.status.LastClosedTransaction;
import com.qualadex.data.usecases.park.entities.status.ParkedLocationEntity;
import com.qualadex.data.usecases.park.entities.status.ParkedSellingPointEntity;

public interface com_qualadex_data_usecases_park_entities_status_ParkStatusEntityRealmProxyInterface {

    String realmGet$areaId();

    CostEntity realmGet$cost();

    int realmGet$fictionalSellingpoint();

    String realmGet$forcedEndtime();

    ParkedLocationEntity realmGet$location();

    LastClosedTransaction realmGet$mLastClosedTransaction();

    /**
     * Returns a raw RealmList here, unlike the interface Realm generates, which gives the list's
     * element type.
     */
    RealmList realmGet$notifications();

    int realmGet$npr();

    int realmGet$parked();

    String realmGet$requestedStop();

    ParkedSellingPointEntity realmGet$sellingpoint();

    String realmGet$serverTime();

    String realmGet$startTime();

    String realmGet$vehicleId();

    void realmSet$areaId(String value);

    void realmSet$cost(CostEntity value);

    void realmSet$fictionalSellingpoint(int value);

    void realmSet$forcedEndtime(String value);

    void realmSet$location(ParkedLocationEntity value);

    void realmSet$mLastClosedTransaction(LastClosedTransaction value);

    /**
     * Takes a raw RealmList, unlike Realm's generated setter, which names the element type.
     */
    void realmSet$notifications(RealmList value);

    void realmSet$npr(int value);

    void realmSet$parked(int value);

    void realmSet$requestedStop(String value);

    void realmSet$sellingpoint(ParkedSellingPointEntity value);

    void realmSet$serverTime(String value);

    void realmSet$startTime(String value);

    void realmSet$vehicleId(String value);
}
