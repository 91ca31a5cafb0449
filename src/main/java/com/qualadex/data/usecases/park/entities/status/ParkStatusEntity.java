/*
 * Represents a parking status response as a Realm-persistable root object. Scalar values are kept
 * as strings or ints. The cost, location, last_closed_transaction and sellingpoint keys
 * deserialize into nested Realm objects and notifications into a RealmList, all filled by Gson
 * from the SerializedName keys. The constructor gives notifications an empty list, while every
 * other reference field starts null until set. All public accessors forward to the
 * realmGet$/realmSet$ overrides, which read and write the fields on an unmanaged instance and go
 * to storage on a Realm proxy.
 */
package com.qualadex.data.usecases.park.entities.status;

import com.qualadex.data.usecases.park.entities.ParkNotificationEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_park_entities_status_ParkStatusEntityRealmProxyInterface;

import java.util.List;

public class ParkStatusEntity extends RealmObject implements com_qualadex_data_usecases_park_entities_status_ParkStatusEntityRealmProxyInterface {

    @Expose
    @SerializedName("area_id")
    private String areaId;

    /**
     * A nested object built by Gson through CostEntity's no-arg constructor; it stays null when
     * the JSON has no cost key, so check getCost before calling getTransactionCosts on it.
     */
    @Expose
    @SerializedName("cost")
    private CostEntity cost;
    
    @Expose
    @SerializedName("fictional_sellingpoint")
    private int fictionalSellingpoint;
    
    @Expose
    @SerializedName("forced_endtime")
    private String forcedEndtime;
    
    /**
     * ParkedLocationEntity's own fields carry no Expose annotation, so under
     * excludeFieldsWithoutExposeAnnotation its latitude and longitude are never filled from JSON
     * and stay null.
     */
    @Expose
    @SerializedName("location")
    private ParkedLocationEntity location;

    /**
     * The field and its realmGet$/realmSet$ pair keep the m prefix while the public accessors drop
     * it. The realm methods are RealmProxyInterface overrides, so renaming the field alone leaves them unchanged.
     */
    @Expose
    @SerializedName("last_closed_transaction")
    private LastClosedTransaction mLastClosedTransaction;

    @Expose
    @SerializedName("notifications")
    private RealmList<ParkNotificationEntity> notifications;
    
    /**
     * npr and parked are kept as raw ints; an absent key gives 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("npr")
    private int npr;
    
    @Expose
    @SerializedName("parked")
    private int parked;

    @Expose
    @SerializedName("requested_stop")
    private String requestedStop;

    @Expose
    @SerializedName("sellingpoint")
    private ParkedSellingPointEntity sellingpoint;
    
    @Expose
    @SerializedName("server_time")
    private String serverTime;

    /**
     * Separate from CostEntity.startTime, which is read from the same key name inside cost;
     * nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("start_time")
    private String startTime;

    /**
     * Unlike every other field, vehicleId carries no Expose/SerializedName annotations. In this class it is
     * written only through setVehicleId and realmSet$vehicleId.
     */
    private String vehicleId;

    /**
     * Order matters here. The RealmObjectProxy hook runs first, then the list is assigned through
     * realmSet$notifications, so an overriding subclass receives the empty list as well.
     */
    public ParkStatusEntity() {
        super () ;
        // Realm proxy subclasses set up their internal state here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Gson calls this no-arg constructor, so a response without a notifications key still
        // gives an empty list from getNotifications rather than null; a response that has the key
        // replaces this list.
        this.realmSet$notifications(  new RealmList<ParkNotificationEntity> () );
    }

    public ParkedSellingPointEntity getSellingpoint() {
        return realmGet$sellingpoint();
    }

    public LastClosedTransaction getLastClosedTransaction() {
        return realmGet$mLastClosedTransaction();
    }

    public ParkedLocationEntity getLocation() {
        return realmGet$location();
    }

    public CostEntity getCost() {
        return realmGet$cost();
    }

    /**
     * The raw RealmList from realmGet$notifications is returned as List<ParkNotificationEntity>, which
     * is an unchecked conversion. Elements of another type would fail only when they are read.
     */
    public List<ParkNotificationEntity> getNotifications() {
        return realmGet$notifications();
    }

    public String getForcedEndtime() {
        return realmGet$forcedEndtime();
    }

    public int getParked() {
        return realmGet$parked();
    }

    public String getStartTime() {
        return realmGet$startTime();
    }

    public String getServerTime() {
        return realmGet$serverTime();
    }

    public int getFictionalSellingpoint() {
        return realmGet$fictionalSellingpoint();
    }

    public int getNpr() {
        return realmGet$npr();
    }

    public String getAreaId() {
        return realmGet$areaId();
    }

    public String getRequestedStop() {
        return realmGet$requestedStop();
    }

    public String getVehicleId() {
        return realmGet$vehicleId();
    }

    public void setAreaId(String areaId) {
        realmSet$areaId(areaId);
    }

    /**
     * On an unmanaged instance the reference itself is stored, so later changes to the passed
     * CostEntity show through getCost.
     */
    public void setCost(CostEntity cost) {
        realmSet$cost ( cost ) ;
    }

    public void setFictionalSellingpoint(int fictionalSellingpoint) {
        realmSet$fictionalSellingpoint(fictionalSellingpoint);
    }

    public void setForcedEndtime(String forcedEndtime) {
        realmSet$forcedEndtime(forcedEndtime);
    }

    /**
     * Stores into the m-prefixed field; on an unmanaged instance passing null clears it, so
     * getLastClosedTransaction then returns null.
     */
    public void setLastClosedTransaction(LastClosedTransaction lastClosedTransaction) {
        this.realmSet$mLastClosedTransaction(lastClosedTransaction);
    }

    public void setLocation(ParkedLocationEntity location) {
        realmSet$location(location);
    }

    /**
     * On an unmanaged instance null is accepted and replaces the constructor's empty list, after
     * which getNotifications returns null.
     */
    public void setNotifications(RealmList<ParkNotificationEntity> notifications) {
        realmSet$notifications(notifications);
    }

    public void setNpr(int npr) {
        realmSet$npr(npr);
    }

    public void setParked(int parked) {
        realmSet$parked(parked);
    }

    public void setRequestedStop(String requestedStop) {
        realmSet$requestedStop(requestedStop);
    }

    public void setSellingpoint(ParkedSellingPointEntity sellingpoint) {
        this.realmSet$sellingpoint(sellingpoint);
    }

    public void setServerTime(String serverTime) {
        realmSet$serverTime(serverTime);
    }

    public void setStartTime(String startTime) {
        realmSet$startTime ( startTime ) ;
    }

    public void setVehicleId(String vehicleId) {
        realmSet$vehicleId(vehicleId);
    }

    @Override
    public String realmGet$areaId() {
        return areaId;
    }

    @Override
    public CostEntity realmGet$cost() {
        return cost;
    }

    @Override
    public int realmGet$fictionalSellingpoint() {
        return fictionalSellingpoint;
    }

    @Override
    public String realmGet$forcedEndtime() {
        return forcedEndtime;
    }

    @Override
    public ParkedLocationEntity realmGet$location() {
        return location;
    }

    @Override
    public LastClosedTransaction realmGet$mLastClosedTransaction() {
        return mLastClosedTransaction;
    }

    @Override
    public RealmList realmGet$notifications() {
        return notifications;
    }

    @Override
    public int realmGet$npr() {
        return npr;
    }

    @Override
    public int realmGet$parked() {
        return parked;
    }

    @Override
    public String realmGet$requestedStop() {
        return requestedStop;
    }

    @Override
    public ParkedSellingPointEntity realmGet$sellingpoint() {
        return sellingpoint;
    }

    @Override
    public String realmGet$serverTime() {
        return serverTime;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$vehicleId() {
        return vehicleId;
    }

    @Override
    public void realmSet$areaId(String value) {
        this.areaId=value;
    }

    @Override
    public void realmSet$cost(CostEntity value) {
        this.cost=value;
    }

    @Override
    public void realmSet$fictionalSellingpoint(int value) {
        this.fictionalSellingpoint=value;
    }

    @Override
    public void realmSet$forcedEndtime(String value) {
        this.forcedEndtime=value;
    }

    @Override
    public void realmSet$location(ParkedLocationEntity value) {
        this.location=value;
    }

    @Override
    public void realmSet$mLastClosedTransaction(LastClosedTransaction value) {
        this.mLastClosedTransaction=value;
    }

    /**
     * The parameter is a raw RealmList, so any RealmList can be assigned here; only
     * setNotifications narrows it to ParkNotificationEntity through its parameter type.
     */
    @Override
    public void realmSet$notifications(RealmList value) {
        this.notifications=value;
    }

    @Override
    public void realmSet$npr(int value) {
        this.npr=value;
    }

    @Override
    public void realmSet$parked(int value) {
        this.parked=value;
    }

    @Override
    public void realmSet$requestedStop(String value) {
        this.requestedStop=value;
    }

    @Override
    public void realmSet$sellingpoint(ParkedSellingPointEntity value) {
        this.sellingpoint=value;
    }

    @Override
    public void realmSet$serverTime(String value) {
        this.serverTime=value;
    }

    @Override
    public void realmSet$startTime(String value) {
        this.startTime=value;
    }

    @Override
    public void realmSet$vehicleId(String value) {
        this.vehicleId=value;
    }
}
