/*
 * Realm entity describing a geofence by latitude, longitude and radius, plus a transition code and
 * a last notification time. RealmGeoNotification holds two of these, an inner and an outer fence.
 * updateGeoNotification changes only lastNotificationTime on one of them before the parent is
 * written back.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTomGeoFence extends RealmObject
{
    /**
     * Fences are identified by id, so writing a fence with an existing id overwrites the stored
     * fence instead of adding another.
     */
    @PrimaryKey
    private int id;

    private double latitude;
    private double longitude;
    private double radius;
    private int geofenceTransition;
    private long lastNotificationTime;

    /**
     * Copies every field into a new unmanaged fence and returns null for null input, so cloning a
     * parent that lacks this fence still works.
     */
    public static RealmTomGeoFence clone(RealmTomGeoFence realmTomGeoFence)
    {
        if (realmTomGeoFence == null)
        {
            return null;
        }
        RealmTomGeoFence result = new RealmTomGeoFence();
        result.setId(realmTomGeoFence.getId());
        result.setLatitude(realmTomGeoFence.getLatitude());
        result.setLongitude(realmTomGeoFence.getLongitude());
        result.setRadius(realmTomGeoFence.getRadius());
        result.setGeofenceTransition(realmTomGeoFence.getGeofenceTransition());
        result.setLastNotificationTime(realmTomGeoFence.getLastNotificationTime());
        return result;
    }


    public RealmTomGeoFence()
    {
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public double getRadius()
    {
        return radius;
    }

    public void setRadius(double radius)
    {
        this.radius = radius;
    }

    public int getGeofenceTransition()
    {
        return geofenceTransition;
    }

    public void setGeofenceTransition(int geofenceTransition)
    {
        this.geofenceTransition = geofenceTransition;
    }

    public long getLastNotificationTime()
    {
        return lastNotificationTime;
    }

    public void setLastNotificationTime(long lastNotificationTime)
    {
        this.lastNotificationTime = lastNotificationTime;
    }
}
