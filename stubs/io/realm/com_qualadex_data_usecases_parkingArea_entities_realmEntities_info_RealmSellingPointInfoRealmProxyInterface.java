// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for RealmSellingPointInfo, written as a plain interface with the
// accessors the entity implements.
package io.realm;

import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmSellingPointEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.info.RealmDayPartEntity;

public interface com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmSellingPointInfoRealmProxyInterface {

    String realmGet$areaId();

    RealmDayPartEntity realmGet$currentDayPart();

    RealmList realmGet$days();

    RealmSellingPointEntity realmGet$mSellingPoint();

    String realmGet$mUsageId();

    RealmDayPartEntity realmGet$nextDayPart();

    RealmDayPartEntity realmGet$previousayPart();

    int realmGet$priceColor();

    String realmGet$priceOneHourParking();

    void realmSet$areaId(String areaId);

    void realmSet$currentDayPart(RealmDayPartEntity realmDayPartEntity);

    void realmSet$days(RealmList days);

    void realmSet$mSellingPoint(RealmSellingPointEntity realmSellingPointEntity);

    void realmSet$mUsageId(String usageId);

    void realmSet$nextDayPart(RealmDayPartEntity realmDayPartEntity);

    void realmSet$previousayPart(RealmDayPartEntity realmDayPartEntity);

    void realmSet$priceColor(int priceColor);

    void realmSet$priceOneHourParking(String priceOneHourParking);
}
