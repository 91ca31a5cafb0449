/*
 * Realm entity keyed by accountId that links one account's park start time to an outer geofence,
 * an inner geofence and one notification. clone turns a stored object, including its linked fences
 * and notification, into unmanaged copies. DiskGeoNotificationsCacheImpl returns these copies to
 * callers and writes them back through copyToRealmOrUpdate.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGeoNotification extends RealmObject
{

    /**
     * Only one geo notification can exist per account; writing another with the same accountId
     * replaces the stored one.
     */
    @PrimaryKey
    private String accountId;
    private long parkStartTime;
    private RealmTomGeoFence outergeoFence;
    private RealmTomGeoFence innergeoFence;
    private RealmNotification notification;

    /**
     * Null input gives null output. Each linked object is copied through its own clone, so a
     * missing fence or notification stays null in the copy.
     */
    public static RealmGeoNotification clone(RealmGeoNotification realmGeoNotification)
    {
        if (realmGeoNotification == null)
            return null;

        RealmGeoNotification result = new RealmGeoNotification();
        result.setAccountId(realmGeoNotification.getAccountId());
        result.setParkStartTime(realmGeoNotification.getParkStartTime());
        result.setInnergeoFence(RealmTomGeoFence.clone(realmGeoNotification.getInnergeoFence()));
        result.setOutergeoFence(RealmTomGeoFence.clone(realmGeoNotification.getOutergeoFence()));
        result.setNotification(RealmNotification.clone(realmGeoNotification.getNotification()));

        return result;
    }

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public RealmGeoNotification()
    {
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public long getParkStartTime()
    {
        return parkStartTime;
    }

    public void setParkStartTime(long parkStartTime)
    {
        this.parkStartTime = parkStartTime;
    }

    public RealmTomGeoFence getOutergeoFence()
    {
        return outergeoFence;
    }

    public void setOutergeoFence(RealmTomGeoFence outergeoFence)
    {
        this.outergeoFence = outergeoFence;
    }

    public RealmTomGeoFence getInnergeoFence()
    {
        return innergeoFence;
    }

    public void setInnergeoFence(RealmTomGeoFence innergeoFence)
    {
        this.innergeoFence = innergeoFence;
    }

    public RealmNotification getNotification()
    {
        return notification;
    }

    public void setNotification(RealmNotification notification)
    {
        this.notification = notification;
    }
}
