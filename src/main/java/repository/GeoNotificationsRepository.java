/*
 * Declares the store of ParkingSession records, looked up by name: single reads and writes return
 * at once, while lookups, listing and clears come as Observables.
 */
package repository;

import java.util.List;

import parking.ParkingSession;
import rx.Observable;

/**
 * The geofence sessions around parked vehicles, stored on the device.
 */
public interface GeoNotificationsRepository {

    void deleteGeoNotification(String accountName);

    void storeGeoNotification(ParkingSession geoNotification);

    ParkingSession getGeoNotification(String accountName);

    Observable<ParkingSession> getGeoNotificationObservable(String name);

    Observable<List<ParkingSession>> getAllGeoNotifications();

    Observable<Boolean> deleteAll();

    Observable<Boolean> clearGeoNotifications(String name);

    /**
     * Takes an id rather than a name, with a transition time and type.
     */
    void updateGeoNotificaiton(String geoNoficationId, long tansitionTime, int transitionType);
}
