/*
 * A Realm-stored snapshot of a parking session's status that groups scalar flags and times with a
 * cost entry, selling point, location and a list of notifications. The constructor starts the
 * notification list empty, and setDefaults marks the status as not parked. clone builds a separate
 * status object and hands each nested object to that type's own static clone.
 */
package com.qualadex.data.usecases.park.entities.status.realm;

import com.qualadex.data.usecases.park.entities.ParkNotificationEntity;
import com.qualadex.data.usecases.park.entities.status.ParkedLocationEntity;
import com.qualadex.data.usecases.park.entities.status.ParkedSellingPointEntity;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmParkStatusEntity extends RealmObject {

    /**
     * Times such as startTime, serverTime, requestedStop and forcedEndtime are kept as strings.
     * parked, npr and fictionalSellingpoint are ints; parked is set to 0 by setDefaults and by
     * clone for a null source.
     */
    private String areaId;
    private RealmCostEntry cost;
    private int fictionalSellingpoint;
    private String forcedEndtime;
    private ParkedLocationEntity location;
    private RealmList<ParkNotificationEntity>notifications;
    private int npr;
    private int parked;
    private String requestedStop;
    private ParkedSellingPointEntity sellingpoint;
    private String serverTime;
    private String startTime;

    /**
     * Because the list starts as an empty RealmList, a newly constructed instance returns a
     * non-null list from getNotifications until setNotifications replaces it.
     */
    public RealmParkStatusEntity() {
        setNotifications(new RealmList<>());
    }

    public void setDefaults() {
        setParked(0);
    }

    /**
     * Never returns null. A null source yields a fresh instance with parked 0, an empty
     * notification list from the constructor, and every other field at its Java default of null or
     * 0.
     */
    public static RealmParkStatusEntity clone(RealmParkStatusEntity source) {
        RealmParkStatusEntity clone = new RealmParkStatusEntity();
        if (source == null) {
            clone.setParked(0);
        } else {
            clone.setAreaId(source.getAreaId());
            clone.setServerTime(source.getServerTime());
            clone.setRequestedStop(source.getRequestedStop());
            clone.setStartTime(source.getStartTime());
            clone.setFictionalSellingpoint(source.getFictionalSellingpoint());
            clone.setParked(source.getParked());
            clone.setForcedEndtime(source.getForcedEndtime());
            clone.setNpr(source.getNpr());
            // Nested objects are passed to their own clone methods instead of being assigned
            // directly. RealmCostEntry.clone and ParkedSellingPointEntity.clone return null when
            // the source has no cost or selling point, so those fields stay null in the copy. The
            // copied selling point also carries no saleDescription.
            clone.setCost(RealmCostEntry.clone(source.getCost()));
            clone.setSellingpoint(ParkedSellingPointEntity.clone(source.getSellingpoint()));
            clone.setLocation(ParkedLocationEntity.clone(source.getLocation()));
            clone.setNotifications(ParkNotificationEntity.clone(source.getNotifications()));
        }
        return clone;
    }

    public String getAreaId() {
        return areaId;
    }

    public RealmCostEntry getCost() {
        return cost;
    }

    public int getFictionalSellingpoint() {
        return fictionalSellingpoint;
    }

    public String getForcedEndtime() {
        return forcedEndtime;
    }

    public ParkedLocationEntity getLocation() {
        return location;
    }

    public RealmList<ParkNotificationEntity> getNotifications() {
        return notifications;
    }

    public int getNpr() {
        return npr;
    }

    public int getParked() {
        return parked;
    }

    public String getRequestedStop() {
        return requestedStop;
    }

    public ParkedSellingPointEntity getSellingpoint() {
        return sellingpoint;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCost(RealmCostEntry cost) {
        this.cost = cost;
    }

    public void setFictionalSellingpoint(int fictionalSellingpoint) {
        this.fictionalSellingpoint = fictionalSellingpoint;
    }

    public void setForcedEndtime(String forcedEndtime) {
        this.forcedEndtime = forcedEndtime;
    }

    public void setLocation(ParkedLocationEntity location) {
        this.location = location;
    }

    public void setNotifications(RealmList<ParkNotificationEntity> notifications) {
        this.notifications = notifications;
    }

    public void setNpr(int npr) {
        this.npr = npr;
    }

    public void setParked(int parked) {
        this.parked = parked;
    }

    public void setRequestedStop(String requestedStop) {
        this.requestedStop = requestedStop;
    }

    public void setSellingpoint(ParkedSellingPointEntity sellingpoint) {
        this.sellingpoint = sellingpoint;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
