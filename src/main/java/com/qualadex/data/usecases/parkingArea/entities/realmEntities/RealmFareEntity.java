/*
 * Fare definition stored in a RealmFareMap entry, made of identifiers, a complexity flag and a
 * list of RealmPartEntity segments. The constructor seeds partList with an empty RealmList so an
 * unmanaged fare returns no parts rather than null.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmList;
import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmFareEntity extends RealmObject {

    private String fareId;
    private String regulationId;
    private boolean isComplex;
    /**
     * Realm keeps RealmList elements in insertion order, so parts come back in the order they were
     * added.
     */
    private RealmList<RealmPartEntity> partList;

    public RealmFareEntity() {
        partList = new RealmList<>();
    }

    public String getFareId() {
        return fareId;
    }

    public RealmList<RealmPartEntity> getPartList() {
        return partList;
    }

    public String getRegulationId() {
        return regulationId;
    }

    public boolean isComplex() {
        return isComplex;
    }

    public void setComplex(boolean complex) {
        isComplex = complex;
    }

    public void setFareId(String fareId) {
        this.fareId = fareId;
    }

    public void setPartList(RealmList<RealmPartEntity> partList) {
        this.partList = partList;
    }

    public void setRegulationId(String regulationId) {
        this.regulationId = regulationId;
    }
}
