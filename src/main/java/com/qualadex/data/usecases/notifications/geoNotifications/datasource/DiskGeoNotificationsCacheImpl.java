/*
 * Stores one geo notification per account in the default Realm and reads it back as unmanaged
 * copies. Each synchronous method opens the default Realm, writes inside a transaction when it
 * changes data, and closes the Realm before returning. Read results are cloned first so that
 * callers can still use them after the close. updateGeoNotification chains three steps: a cloned
 * read, an edit of one fence's last notification time, and put, which writes the copy back over
 * the row with the same accountId.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.datasource;

import com.qualadex.data.realm.rx.RealmObservable;
import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmGeoNotification;
import com.qualadex.data.usecases.notifications.geoNotifications.entities.RealmTomGeoFence;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DiskGeoNotificationsCacheImpl
{

    public Observable<Boolean> delete(String accountId)
    {
        boolean result = false;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmGeoNotification> realmResults = realm.where(RealmGeoNotification.class).equalTo("accountId", accountId).findAll();
        // accountId is the primary key, so at most one row matches and removing index 0 removes
        // it. With no match nothing is written and false is emitted.
        if (realmResults.size() > 0)
        {
            realm.beginTransaction();
            realmResults.deleteFromRealm(0);
            realm.commitTransaction();
            result = true;
        }
        realm.close();
        return Observable.just(result);

    }

    public Observable<Boolean> evictAll()
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clears every RealmGeoNotification row. The linked fence and notification objects belong
        // to other classes and are not removed by this call.
        realm.delete(RealmGeoNotification.class);
        realm.commitTransaction();
        realm.close();

        return Observable.just(true);
    }

    public Observable<List<RealmGeoNotification>> getAlllNotifications()
    {
        Observable<RealmResults<RealmGeoNotification>> geoNotificationObs =
                RealmObservable.results(realm -> realm.where(RealmGeoNotification.class).findAll());

        return geoNotificationObs.flatMap(realmGeoNotifications ->
        {
            List<RealmGeoNotification> geoNotifications = new ArrayList<>();
            // Each row is cloned, so the emitted list holds unmanaged objects that do not depend
            // on the Realm instance.
            for (RealmGeoNotification realmGeoNotification : realmGeoNotifications)
                geoNotifications.add(RealmGeoNotification.clone(realmGeoNotification));

            return Observable.just(geoNotifications);
        });
    }

    public RealmGeoNotification getGeoNotificationsFortAccount(String accountId)
    {
        Realm realm = Realm.getDefaultInstance();
        // clone returns null when findFirst finds no row, so an unknown account yields null here.
        RealmGeoNotification geoNotification = RealmGeoNotification.clone(realm.where(RealmGeoNotification.class).equalTo("accountId", accountId).findFirst());
        realm.close();
        return geoNotification;
    }

    public Observable<RealmGeoNotification> getGeoNotificationsObservableFortAccount(String accountId)
    {
        return RealmObservable.object(realm -> RealmGeoNotification.clone(realm.where(RealmGeoNotification.class).equalTo("accountId", accountId).findFirst()));
    }

    public boolean hasNotifications(int accountId)
    {
        boolean has = false;
        Realm realm = Realm.getDefaultInstance();
        // accountId is stored as a String field
        RealmResults<RealmGeoNotification> results = realm.where(RealmGeoNotification.class).equalTo("accountId", String.valueOf(accountId)).findAll();
        if (results.size() > 0)
            has = true;

        realm.close();
        return has;
    }

    public void put(RealmGeoNotification notification)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction()
        {
            @Override
            public void execute(Realm localRealm)
            {
                // Inserts the object, or overwrites the stored row that has the same accountId.
                localRealm.copyToRealmOrUpdate(notification);
            }
        });
        realm.close();
    }

    public void updateGeoNotification(String accountId, long time, int geoNotificationType)
    {
        final RealmGeoNotification geoNotification = getGeoNotificationsFortAccount(accountId);
        if (geoNotification == null)
            return;

        // Type 1 selects the inner fence; any other value updates the outer fence.
        if (geoNotificationType == 1)
        {
            RealmTomGeoFence realmTomGeoFence = geoNotification.getInnergeoFence();
            realmTomGeoFence.setLastNotificationTime(time);
            geoNotification.setInnergeoFence(realmTomGeoFence);
        }
        else
        {
            RealmTomGeoFence realmTomGeoFence = geoNotification.getOutergeoFence();
            realmTomGeoFence.setLastNotificationTime(time);
            geoNotification.setOutergeoFence(realmTomGeoFence);
        }

        // The edits were made on a detached clone, so they reach the database only through this
        // write.
        put(geoNotification);
    }

}
