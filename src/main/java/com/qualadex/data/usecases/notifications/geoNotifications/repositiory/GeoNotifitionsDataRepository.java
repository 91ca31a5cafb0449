/*
 * Exposes geo notification storage as a GeoNotificationsRepository in ParkingSession terms. It
 * delegates persistence to DiskGeoNotificationsCacheImpl and translates with
 * GeoNotificationsDataMapper. Writes map a session to a Realm entity before handing it to the
 * cache. Reads map each cached entity back, either directly or on each emission of the cache's
 * observables. Delete and update calls pass straight through to the cache.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.repositiory;

import com.qualadex.data.usecases.notifications.geoNotifications.datasource.DiskGeoNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmGeoNotification;
import com.qualadex.data.usecases.notifications.geoNotifications.mapper.GeoNotificationsDataMapper;

import repository.GeoNotificationsRepository;

import rx.functions.Func1;

import java.util.List;

import parking.ParkingSession;

import rx.Observable;

public class GeoNotifitionsDataRepository implements GeoNotificationsRepository {

    private final GeoNotificationsDataMapper mDataMapper;
    private final DiskGeoNotificationsCacheImpl mCache;

    public GeoNotifitionsDataRepository(DiskGeoNotificationsCacheImpl cache, GeoNotificationsDataMapper dataMapper) {
        this.mCache = cache;
        this.mDataMapper = dataMapper;
    }

    /**
     * The Observable returned by the cache's delete is discarded here, whereas
     * clearGeoNotifications returns it to the caller.
     */
    public void deleteGeoNotification(String accountName) {
        mCache.delete(accountName);
    }

    public void storeGeoNotification(ParkingSession geoNotification) {
        mCache.put(mDataMapper.transformGeoNotification(geoNotification));
    }

    public ParkingSession getGeoNotification(String accountName) {
        // A null entity from the cache maps to a null session, because the mapper returns null for
        // null input.
        return mDataMapper.transformRealmGeoNotification(mCache.getGeoNotificationsFortAccount(accountName));
    }

    public Observable<ParkingSession> getGeoNotificationObservable(String name) {
        // Using flatMap to Observable.just of the mapped value emits exactly one session per
        // cached entity, as a map would.
        return mCache.getGeoNotificationsObservableFortAccount(name).flatMap(new Func1<RealmGeoNotification, Observable<ParkingSession>>() {
            @Override
            public Observable<ParkingSession> call(RealmGeoNotification realmGeoNotification) {
                return Observable.just(mDataMapper.transformRealmGeoNotification(realmGeoNotification));
            }
        });
    }


    public Observable<List<ParkingSession>> getAllGeoNotifications() {
        // Each emitted list is converted as a whole, and transformGeoNotificationList drops any
        // null entries in it.
        return mCache.getAlllNotifications().flatMap(new Func1<List<RealmGeoNotification>, Observable<List<ParkingSession>>>() {
            @Override
            public Observable<List<ParkingSession>> call(List<RealmGeoNotification> realmGeoNotifications) {
                return Observable.just(mDataMapper.transformGeoNotificationList(realmGeoNotifications));
            }
        });
    }

    public Observable<Boolean> deleteAll() {
        return mCache.evictAll();
    }

    public Observable<Boolean> clearGeoNotifications(String name) {
        return mCache.delete(name);
    }

    public void updateGeoNotificaiton(String geoNoficationId, long tansitionTime, int transitionType) {
        mCache.updateGeoNotification(geoNoficationId, tansitionTime, transitionType);
    }
}
