/*
 * Realm model that keys a list of RealmNotfication entries by account id, and
 * DiskNotificationsCacheImpl stores one of these per account. As in RealmNotfication, the
 * accessors go through the realmGet$ and realmSet$ proxy methods.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.entities;

import io.realm.com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmUserNotificationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUserNotification extends RealmObject implements com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmUserNotificationRealmProxyInterface {

    /**
     * As the primary key, accountId makes copyToRealmOrUpdate replace an account's stored entry
     * and keeps each lookup by account to at most one match.
     */
    @PrimaryKey
    private String accountId;
    private RealmList<RealmNotfication> mRealmNotfications;

    public RealmUserNotification() {
        // Starting with an empty list gives every newly built object a non-null list for clone and
        // for Realm to copy.
        mRealmNotfications = new RealmList<>();
    }

    public static RealmUserNotification clone(RealmUserNotification notification) {

        // Deep copy of the account id plus a fresh unmanaged copy of each non-null notification. A
        // null argument or a null list throws NullPointerException.
        final RealmUserNotification realmUserNotification = new RealmUserNotification();
        realmUserNotification.setAccountId(notification.getAccountId());
        realmUserNotification.setRealmNotfications(RealmNotfication.clone(notification.getRealmNotfications()));
        return realmUserNotification;
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public RealmList<RealmNotfication> getRealmNotfications() {
        return realmGet$mRealmNotfications();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public void setRealmNotfications(RealmList<RealmNotfication> realmNotfications) {
        realmSet$mRealmNotfications(realmNotfications);
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public RealmList realmGet$mRealmNotfications() {
        return mRealmNotfications;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public void realmSet$mRealmNotfications(RealmList mRealmNotfications) {
        this.mRealmNotfications = mRealmNotfications;
    }
}
