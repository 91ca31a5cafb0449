/*
 * Realm container holding a list of RealmAreaDataEntity records. The constructor starts it with an
 * empty list so an unmanaged instance can be filled before it is saved.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmAreaEntity extends RealmObject {

    private RealmList<RealmAreaDataEntity> areaList;

    public RealmAreaEntity() {
        areaList = new RealmList<>();
    }

    public RealmList<RealmAreaDataEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(RealmList<RealmAreaDataEntity> areaList) {
        this.areaList = areaList;
    }
}
