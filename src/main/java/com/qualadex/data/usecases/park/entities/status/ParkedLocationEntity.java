/*
 * Holds a latitude and longitude pair as two strings in a Realm-persistable object, with clone to
 * copy one into a new standalone instance. Its accessors forward to the realmGet$/realmSet$
 * overrides, the same way the other entities in this package do.
 */
package com.qualadex.data.usecases.park.entities.status;

import io.realm.com_qualadex_data_usecases_park_entities_status_ParkedLocationEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class ParkedLocationEntity extends RealmObject implements com_qualadex_data_usecases_park_entities_status_ParkedLocationEntityRealmProxyInterface {
    private String latitude;
    private String longitude;

    public ParkedLocationEntity() {
        // Realm proxy subclasses set up their internal state here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for null input. Otherwise it builds an unmanaged instance with new and copies
     * both strings through the getters, so a Realm-managed source yields a detached copy that
     * later Realm changes do not affect.
     */
    public static ParkedLocationEntity clone(ParkedLocationEntity from) {

        if (from == null) {
            return null;
        }

        ParkedLocationEntity location = new ParkedLocationEntity();
        location.setLatitude(from.getLatitude());
        location.setLongitude(from.getLongitude());
        return location;

    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$latitude(String value) {
        this.latitude=value;
    }

    @Override
    public void realmSet$longitude(String value) {
        this.longitude=value;
    }
}
