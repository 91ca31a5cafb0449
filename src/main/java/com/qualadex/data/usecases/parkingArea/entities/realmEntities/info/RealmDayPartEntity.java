/*
 * Stores one time slice of a day for Realm: start and end as long values, a display time string
 * and price string, a numeric price, a color int, a length in minutes and a subPart flag. It has
 * no logic of its own. Each public getter and setter forwards to its realmGet$/realmSet$
 * counterpart, which reads or writes the plain field on an unmanaged object and can be overridden
 * by a Realm proxy for a managed one. RealmDayInfoEntity keeps these in its list, and
 * RealmSellingPointInfo points at them directly.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities.info;

import io.realm.com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayPartEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RealmDayPartEntity extends RealmObject implements com_qualadex_data_usecases_parkingArea_entities_realmEntities_info_RealmDayPartEntityRealmProxyInterface{

    private long startDate;
    private long endDate;
    private String timeString;
    private String priceString;
    private int priceColor;
    /**
     * price keeps the numeric value and priceString keeps a text form; the setters do not keep
     * them in step, so a caller that changes one must set the other itself.
     */
    private double price;
    /**
     * Length of the slice in minutes; nothing here checks it against endDate minus startDate.
     */
    private int partDurationInMinutes;
    private boolean subPart;

    public RealmDayPartEntity(){
        // Realm proxies get their object context here; plain instances skip it. Unlike
        // RealmDayInfoEntity, there is no list to seed, because every field is a primitive or a
        // String that may stay null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy)this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$startDate() rather than the field, so a managed proxy's override is
     * used; the other getters follow the same rule.
     */
    public long getStartDate() {
        return realmGet$startDate();
    }

    public void setStartDate(long startDate) {
        realmSet$startDate(startDate);
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    public String getTimeString() {
        return realmGet$timeString();
    }

    public void setTimeString(String timeString) {
        realmSet$timeString(timeString);
    }

    public String getPriceString() {
        return realmGet$priceString();
    }

    public void setPriceString(String priceString) {
        realmSet$priceString(priceString);
    }

    public int getPriceColor() {
        return realmGet$priceColor();
    }

    public void setPriceColor(int priceColor) {
        realmSet$priceColor(priceColor);
    }

    public int getPartDurationInMinutes() {
        return realmGet$partDurationInMinutes();
    }

    public void setPartDurationInMinutes(int partDurationInMinutes) {
        realmSet$partDurationInMinutes(partDurationInMinutes);
    }

    public boolean isSubPart() {
        return realmGet$subPart();
    }

    public void setSubPart(boolean subPart) {
        realmSet$subPart(subPart);
    }

    public double getPrice() {
        return realmGet$price();
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    /**
     * These pairs override the RealmProxyInterface. Renaming a field means renaming its realmGet$/realmSet$ pair as
     * well.
     */
    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public int realmGet$partDurationInMinutes() {
        return partDurationInMinutes;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public int realmGet$priceColor() {
        return priceColor;
    }

    @Override
    public String realmGet$priceString() {
        return priceString;
    }

    @Override
    public long realmGet$startDate() {
        return startDate;
    }

    @Override
    public boolean realmGet$subPart() {
        return subPart;
    }

    @Override
    public String realmGet$timeString() {
        return timeString;
    }

    @Override
    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$partDurationInMinutes(int partDurationInMinutes) {
        this.partDurationInMinutes = partDurationInMinutes;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    @Override
    public void realmSet$priceString(String priceString) {
        this.priceString = priceString;
    }

    @Override
    public void realmSet$startDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$subPart(boolean subPart) {
        this.subPart = subPart;
    }

    @Override
    public void realmSet$timeString(String timeString) {
        this.timeString = timeString;
    }
}
