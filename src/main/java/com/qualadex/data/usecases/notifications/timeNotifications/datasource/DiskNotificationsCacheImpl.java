/*
 * Stores time-based user notifications in the default Realm, one RealmUserNotification per account
 * keyed by accountId. Each synchronous method opens the default Realm, does its read or write, and
 * closes it before returning. Their results are therefore computed at call time, and
 * Observable.just only carries the outcome. The two reactive reads go through RealmObservable and
 * clone what they find into unmanaged copies, so callers never receive objects tied to a Realm
 * instance.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.datasource;

import com.qualadex.data.realm.rx.RealmObservable;
import com.qualadex.data.usecases.notifications.timeNotifications.entities.RealmUserNotification;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

import rx.Observable;

public class DiskNotificationsCacheImpl {

    public DiskNotificationsCacheImpl() {

    }


    public Observable<Boolean> delete(String accountName) {
        boolean deleted = false;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmUserNotification> accounts = realm.where(RealmUserNotification.class).equalTo("accountId", accountName).findAll();
        // accountId is the primary key, so at most one entry matches and removing index 0 removes
        // it. An empty result leaves deleted false and opens no transaction.
        if (accounts.size() > 0) {
            realm.beginTransaction();
            // only the first matching entry is removed
            accounts.deleteFromRealm(0);
            realm.commitTransaction();
            deleted = true;
        }
        realm.close();
        return Observable.just(deleted);
    }

    public Observable<Boolean> evictAll() {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes every RealmUserNotification. The RealmNotfication objects held in their lists
        // are a separate class and are not removed by this call.
        realm.delete(RealmUserNotification.class);
        realm.commitTransaction();
        realm.close();
        return Observable.just(true);
    }

    public Observable<List<RealmUserNotification>> getAlllNotifications() {
        return RealmObservable.results(new Func1<Realm, RealmResults<RealmUserNotification>>() {
            @Override
            public RealmResults<RealmUserNotification> call(Realm realm) {
                return realm.where(RealmUserNotification.class).findAll();
            }
        }).flatMap(new Func1<RealmResults<RealmUserNotification>, Observable<List<RealmUserNotification>>>() {
            @Override
            public Observable<List<RealmUserNotification>> call(RealmResults<RealmUserNotification> realmUserNotificationsList) {
                final List<RealmUserNotification> accounts = new ArrayList<>();
                for (RealmUserNotification account : realmUserNotificationsList) {
                    // Copies are made because Realm-managed objects are confined to their Realm
                    // and thread, while plain copies stay readable after it closes.
                    accounts.add(RealmUserNotification.clone(account));
                }
                return Observable.just(accounts);
            }
        });
    }


    public Observable<RealmUserNotification> getNotificationsFortAccount(final String accountName) {
        return RealmObservable.object(new Func1<Realm, RealmUserNotification>() {
            @Override
            public RealmUserNotification call(Realm realm) {
                RealmUserNotification found = realm.where(RealmUserNotification.class)
                        .equalTo("accountId", accountName)
                        .findFirst();
                // findFirst returns null when no account matches, so clone is only called on an
                // entry that was found.
                return found != null ? RealmUserNotification.clone(found) : null;
            }
        });
    }


    public boolean hasNotifications(int accountName) {
        boolean hasNotification = false;
        Realm realm = Realm.getDefaultInstance();
        // The int is turned into its decimal text, e.g. 42 becomes "42", to compare against the
        // String accountId.
        RealmResults<RealmUserNotification> accounts = realm.where(RealmUserNotification.class).equalTo("accountId", String.valueOf(accountName)).findAll();
        if (accounts.size() > 0) {
            hasNotification = true;
        }
        realm.close();
        return hasNotification;
    }

    public void put(final RealmUserNotification scheduledNotification) {

        final Realm mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // copyToRealmOrUpdate replaces any stored entry with the same accountId instead of
                // adding a duplicate. executeTransaction commits on success and cancels if the
                // block throws.
                mRealm.copyToRealmOrUpdate(scheduledNotification);
            }
        });
        mRealm.close();
    }

}
