/*
 * Realm model holding one city string as its primary key, so Realm keeps at most one stored object
 * per city. The public getter and setter go through realmGet$city and realmSet$city. Realm's proxy
 * subclass overrides these to read and write the database; on a plain unmanaged instance they just
 * use the field.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_qualadex_data_usecases_parkingArea_entities_CityReportEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CityReportEntity extends RealmObject implements com_qualadex_data_usecases_parkingArea_entities_CityReportEntityRealmProxyInterface {

    @PrimaryKey
    private String city;

    public CityReportEntity() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    /**
     * The city is set only after the context is injected, since a proxy's realmSet$city works
     * through that context.
     */
    public CityReportEntity(String city) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$city(city);
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }
}
