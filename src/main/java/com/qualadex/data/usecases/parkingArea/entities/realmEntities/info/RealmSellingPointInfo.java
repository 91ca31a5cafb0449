/*
 * Stores a pricing snapshot for one selling point in Realm. It holds the usage and area ids, a
 * link to a RealmSellingPointEntity, links to the current, previous and next RealmDayPartEntity
 * slices, a one-hour price string with its color, and a list of RealmDayInfoEntity days that each
 * hold their own day parts. The public accessors forward to realmGet$/realmSet$, so a Realm proxy
 * can take over storage for a managed instance, while an unmanaged one just uses the fields.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities.info;

import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmSellingPointEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmSellingPointInfoRealmProxyInterface;

public class RealmSellingPointInfo extends RealmObject implements com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmSellingPointInfoRealmProxyInterface{

    private String mUsageId;
    private String areaId;
    /**
     * A link to another Realm object rather than a copy of its fields; it stays null until
     * setSellingPoint is called.
     */
    private RealmSellingPointEntity mSellingPoint;
    /**
     * The three day-part links are independent: setting one neither moves nor clears the others,
     * so callers must keep current, previous and next consistent themselves.
     */
    private RealmDayPartEntity currentDayPart;
    private RealmDayPartEntity previousayPart;
    private RealmDayPartEntity nextDayPart;
    /**
     * Kept as a String, unlike the double price in RealmDayPartEntity, so it holds whatever text
     * form the caller passes.
     */
    private String priceOneHourParking;
    private int priceColor;

    /**
     * A nested list: each RealmDayInfoEntity holds its own RealmDayPartEntity list, so a full
     * schedule is read as days, then parts.
     */
    private RealmList<RealmDayInfoEntity> days;


    public RealmSellingPointInfo(){
        // Context injection applies only when this instance is a Realm proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }

        // Seeds days with an empty list, so getDays() on a new unmanaged instance can be appended
        // to without a null check.
        realmSet$days(new RealmList<>());
    }

    public String getUsageId() {
        return realmGet$mUsageId();
    }

    public void setUsageId(String usageId) {
        realmSet$mUsageId(usageId);
    }

    public RealmSellingPointEntity getSellingPoint() {
        return realmGet$mSellingPoint();
    }

    public void setSellingPoint(RealmSellingPointEntity sellingPoint) {
        realmSet$mSellingPoint(sellingPoint);
    }

    public RealmDayPartEntity getCurrentDayPart() {
        return realmGet$currentDayPart();
    }

    public void setCurrentDayPart(RealmDayPartEntity currentDayPart) {
        realmSet$currentDayPart(currentDayPart);
    }

    /**
     * Use this name as written. The field, the public pair and the realmGet$/realmSet$ overrides
     * from the RealmProxyInterface all spell it the same way.
     */
    public RealmDayPartEntity getPreviousayPart() {
        return realmGet$previousayPart();
    }

    public void setPreviousayPart(RealmDayPartEntity previousayPart) {
        realmSet$previousayPart(previousayPart);
    }

    public RealmDayPartEntity getNextDayPart() {
        return realmGet$nextDayPart();
    }

    public void setNextDayPart(RealmDayPartEntity nextDayPart) {
        realmSet$nextDayPart(nextDayPart);
    }

    public String getAreaId() {
        return realmGet$areaId();
    }

    public void setAreaId(String areaId) {
        realmSet$areaId(areaId);
    }

    /**
     * On an unmanaged instance this returns the list held in the field, so adding to it changes
     * this object's days directly; setDays replaces the whole list, and passing null makes
     * getDays() return null.
     */
    public RealmList<RealmDayInfoEntity> getDays() {
        return realmGet$days();
    }

    public void setDays(RealmList<RealmDayInfoEntity> days) {
        realmSet$days(days);
    }

    public String getPriceOneHourParking() {
        return realmGet$priceOneHourParking();
    }

    public void setPriceOneHourParking(String priceOneHourParking) {
        realmSet$priceOneHourParking(priceOneHourParking);
    }

    public int getPriceColor() {
        return realmGet$priceColor();
    }

    public void setPriceColor(int priceColor) {
        realmSet$priceColor(priceColor);
    }

    /**
     * These overrides implement the RealmProxyInterface. Renaming a field means renaming its realmGet$/realmSet$ pair
     * to match.
     */
    @Override
    public String realmGet$areaId() {
        return this.areaId;
    }

    @Override
    public RealmDayPartEntity realmGet$currentDayPart() {
        return this.currentDayPart;
    }

    @Override
    public RealmList realmGet$days() {
        return this.days;
    }

    @Override
    public RealmSellingPointEntity realmGet$mSellingPoint() {
        return this.mSellingPoint;
    }

    @Override
    public String realmGet$mUsageId() {
        return this.mUsageId;
    }

    @Override
    public RealmDayPartEntity realmGet$nextDayPart() {
        return this.nextDayPart;
    }

    @Override
    public RealmDayPartEntity realmGet$previousayPart() {
        return this.previousayPart;
    }

    @Override
    public int realmGet$priceColor() {
        return this.priceColor;
    }

    @Override
    public String realmGet$priceOneHourParking() {
        return this.priceOneHourParking;
    }

    @Override
    public void realmSet$areaId(String areaId) {
        this.areaId = areaId;
    }

    @Override
    public void realmSet$currentDayPart(RealmDayPartEntity realmDayPartEntity) {
        this.currentDayPart = realmDayPartEntity;
    }

    @Override
    public void realmSet$days(RealmList days) {
        this.days = days;
    }

    @Override
    public void realmSet$mSellingPoint(RealmSellingPointEntity realmSellingPointEntity) {
        this.mSellingPoint = realmSellingPointEntity;
    }

    @Override
    public void realmSet$mUsageId(String usageId) {
        this.mUsageId = usageId;
    }

    @Override
    public void realmSet$nextDayPart(RealmDayPartEntity realmDayPartEntity) {
        this.nextDayPart = realmDayPartEntity;
    }

    @Override
    public void realmSet$previousayPart(RealmDayPartEntity realmDayPartEntity) {
        this.previousayPart = realmDayPartEntity;
    }

    @Override
    public void realmSet$priceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    @Override
    public void realmSet$priceOneHourParking(String priceOneHourParking) {
        this.priceOneHourParking = priceOneHourParking;
    }
}
