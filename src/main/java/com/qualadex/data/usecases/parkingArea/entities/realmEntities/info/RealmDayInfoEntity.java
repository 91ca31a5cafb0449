/*
 * Holds one day's record for Realm storage: a long date plus an ordered list of RealmDayPartEntity
 * entries. The public getters and setters go through realmGet$/realmSet$ rather than the fields,
 * so a Realm proxy subclass can override those accessors and send reads and writes to the
 * database.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities.info;

import io.realm.com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayInfoEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmDayInfoEntity extends RealmObject implements com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayInfoEntityRealmProxyInterface{
    private long mDate;

    private RealmList<RealmDayPartEntity> dayParts;

    public RealmDayInfoEntity(){
        // Only a Realm-created proxy needs its object context injected; a plain new instance skips
        // this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

        // Starts with an empty list, so getDayParts() on a freshly built unmanaged instance
        // returns a list rather than null.
        realmSet$dayParts(new RealmList<>());
    }

    public long getDate() {
        return realmGet$mDate();
    }

    public void setDate(long date) {
        realmSet$mDate(date);
    }

    public RealmList<RealmDayPartEntity> getDayParts() {
        return realmGet$dayParts();
    }

    public void setDayParts(RealmList<RealmDayPartEntity> dayParts) {
        realmSet$dayParts(dayParts);
    }

    @Override
    public RealmList realmGet$dayParts() {
        return dayParts;
    }

    @Override
    public long realmGet$mDate() {
        return mDate;
    }

    @Override
    public void realmSet$dayParts(RealmList dayParts) {
        this.dayParts = dayParts;
    }

    @Override
    public void realmSet$mDate(long mDate) {
        this.mDate = mDate;
    }
}
