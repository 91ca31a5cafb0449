/*
 * Implements NotificationsRepository by converting between domain AccountNotifications and Realm
 * entities with RealmNotificationsDataMapper. Storage, lookup and deletion are delegated to
 * DiskNotificationsCacheImpl. Writes are mapped before they reach the cache, and reads are mapped
 * as the cache's observables emit.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.repository;

import com.qualadex.data.usecases.notifications.timeNotifications.datasource.DiskNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.timeNotifications.mapper.RealmNotificationsDataMapper;

import notifications.AccountNotifications;

import notifications.NotificationsRepository;

import java.util.List;

import rx.Observable;

public class NotificationsDataRepository implements NotificationsRepository {

    private DiskNotificationsCacheImpl mCache;
    private RealmNotificationsDataMapper mDataMapper;

    public NotificationsDataRepository(DiskNotificationsCacheImpl cache,
                                       RealmNotificationsDataMapper dataMapper) {
        mCache = cache;
        mDataMapper = dataMapper;
    }

    @Override
    public void storeScheduledNotifications(AccountNotifications dataShown) {
        // Synchronous write: a null argument is mapped to a null entity and is still handed to
        // put.
        mCache.put(mDataMapper.transformNotification(dataShown));
    }

    @Override
    public Observable<Boolean> clearScheduledNotifications(String accountId) {
        return mCache.delete(accountId);
    }

    @Override
    public Observable<AccountNotifications> getScheduledNotifications(String accountId) {
        // Each emitted entity is mapped with transform; a null entity would be emitted as a null
        // AccountNotifications.
        return mCache.getNotificationsFortAccount(accountId).flatMap(realmDataShown -> Observable.just(mDataMapper.transform(realmDataShown)));
    }

    @Override
    public Observable<Boolean> deleteAll() {
        return mCache.evictAll();
    }

    @Override
    public Observable<List<AccountNotifications>> getAllScheduledNotifications() {
        // The whole list is mapped in one step, and null entries are skipped.
        return mCache.getAlllNotifications().flatMap(realmDataShown -> Observable.just(mDataMapper.transformRealmNotificationList(realmDataShown)));
    }

}
