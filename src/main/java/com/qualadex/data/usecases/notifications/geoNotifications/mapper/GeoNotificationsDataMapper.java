/*
 * Converts parking-session domain objects to and from Realm entities for geo notifications, in
 * both directions. transformGeoNotification flattens a ParkingSession into a RealmGeoNotification:
 * its area becomes a RealmNotification, and its start and end location fixes become inner and
 * outer RealmTomGeoFence records. transformRealmGeoNotification and transformGeoNotificationList
 * rebuild ParkingSession objects from stored entities. The class keeps no state, so one instance
 * can serve any number of calls. Every transform returns null for a null input instead of
 * throwing.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.mapper;

import notifications.Notification;

import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmGeoNotification;
import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmNotification;
import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmTomGeoFence;

import parking.LocationFix;
import parking.ParkingSession;

import java.util.ArrayList;
import java.util.List;

public class GeoNotificationsDataMapper {

    /**
     * The field pairs here are type and session name to id, altitude to radius, accuracy to
     * geofenceTransition and timestamp to lastNotificationTime. They must match the constructor
     * argument order in transformRealmGeoFence, or a round trip swaps values; the id, unique per
     * session and type so that sessions don't share fences, comes back as the type.
     */
    private RealmTomGeoFence transformGeoFence(LocationFix geoFence, String accountId) {
        // A null fix stays null, so a session without that fix stores no fence.
        RealmTomGeoFence tomGeoFence = null;
        if (geoFence != null) {
            tomGeoFence = new RealmTomGeoFence();
            // String concatenation turns a null accountId into the text "null", so this line does
            // not throw, and the same type and account always give the same id.
            tomGeoFence.setId((geoFence.getType() + accountId).hashCode());
            tomGeoFence.setLatitude(geoFence.getLatitude());
            tomGeoFence.setLongitude(geoFence.getLongitude());
            tomGeoFence.setRadius(geoFence.getAltitude());
            tomGeoFence.setGeofenceTransition(geoFence.getAccuracy());
            tomGeoFence.setLastNotificationTime(geoFence.getTimestamp());
        }
        return tomGeoFence;
    }

    /**
     * Only title and content are copied here; transformGeoNotification sets the notification id
     * afterwards.
     */
    private RealmNotification transformNotificaiton(Notification notification) {
        RealmNotification realmNotification = null;
        if (notification != null) {
            realmNotification = new RealmNotification();
            realmNotification.setTitle(notification.getTitle());
            realmNotification.setContent(notification.getContent());
        }
        return realmNotification;
    }

    /**
     * A null fence gives a null fix, so a session whose stored fence is missing comes back with a
     * null start or end.
     */
    private LocationFix transformRealmGeoFence(RealmTomGeoFence tomGeoFence) {
        LocationFix locationFix = null;
        if (tomGeoFence != null) {
            locationFix = new LocationFix(tomGeoFence.getId(), tomGeoFence.getLatitude(), tomGeoFence.getLongitude(), tomGeoFence.getRadius(), tomGeoFence.getGeofenceTransition(), tomGeoFence.getLastNotificationTime());
        }
        return locationFix;
    }

    /**
     * The stored notification id is not carried back; only title and content reach the
     * Notification.
     */
    private Notification transformRealmNotificaiton(RealmNotification realmNotification) {
        Notification notification = null;
        if (realmNotification != null) {
            notification = new Notification();
            notification.setTitle(realmNotification.getTitle());
            notification.setContent(realmNotification.getContent());
        }
        return notification;
    }

    public GeoNotificationsDataMapper() {
    }

    public RealmGeoNotification transformGeoNotification(ParkingSession geoNotification) {
        RealmGeoNotification tomGeoNotification = null;
        if (geoNotification != null) {
            tomGeoNotification = new RealmGeoNotification();
            // The session name becomes accountId, and it also seeds the notification id and both
            // fence ids below.
            tomGeoNotification.setAccountId(geoNotification.getName());
            tomGeoNotification.setParkStartTime(geoNotification.getDuration());
            tomGeoNotification.setNotification(transformNotificaiton(geoNotification.getArea()));
            // The id is set only when an area existed. String.valueOf turns a null name into
            // "null", so a hash is still computed.
            if (tomGeoNotification.getNotification() != null) tomGeoNotification.getNotification().setNotificationId(String.valueOf(geoNotification.getName()).hashCode());
            // Start maps to the inner fence and end to the outer one, and
            // transformRealmGeoNotification reads them back in the same pairing.
            tomGeoNotification.setInnergeoFence(transformGeoFence(geoNotification.getStart(), geoNotification.getName()));
            tomGeoNotification.setOutergeoFence(transformGeoFence(geoNotification.getEnd(), geoNotification.getName()));
        }
        return tomGeoNotification;
    }

    public List<ParkingSession> transformGeoNotificationList(List<RealmGeoNotification> realmGeoNotificationList) {
        List<ParkingSession> parkingSessionList;
        parkingSessionList = new ArrayList<>();
        // A null list throws NullPointerException here. Null elements are skipped, so three
        // entries with one null yield two sessions, and an empty input gives an empty list.
        for(RealmGeoNotification geoNotification: realmGeoNotificationList) {
            if(geoNotification != null ){
                parkingSessionList.add(transformRealmGeoNotification(geoNotification));
            }
        }

        return parkingSessionList;
    }

    public ParkingSession transformRealmGeoNotification(RealmGeoNotification tomGeoNotification) {
        ParkingSession geoNotification = null;
        if (tomGeoNotification != null) {
            // The session is built from the stored accountId, which transformGeoNotification
            // filled from the session name.
            geoNotification = new ParkingSession(tomGeoNotification.getAccountId());
            geoNotification.setDuration(tomGeoNotification.getParkStartTime());
            geoNotification.setArea(transformRealmNotificaiton(tomGeoNotification.getNotification()));
            geoNotification.setStart(transformRealmGeoFence(tomGeoNotification.getInnergeoFence()));
            geoNotification.setEnd(transformRealmGeoFence(tomGeoNotification.getOutergeoFence()));
        }
        return geoNotification;
    }

}
