/*
 * Converts account notification schedules between the domain types AccountNotifications and
 * ScheduledNotification and the Realm entities RealmUserNotification and RealmNotfication, in both
 * directions. The public methods map one account or a list of accounts. Two private list helpers
 * do the per-notification work, copying time, title and content field by field. A null account
 * maps to null, and null entries in lists being read back are skipped.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.mapper;

import com.qualadex.data.usecases.notifications.timeNotifications.entities.RealmNotfication;
import com.qualadex.data.usecases.notifications.timeNotifications.entities.RealmUserNotification;

import notifications.AccountNotifications;
import notifications.ScheduledNotification;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/*
 * Takes care of transforming between realm data and scheduled notifications
 */

public class RealmNotificationsDataMapper {

    /* transform all data to Realm Data*/

    private RealmList<RealmNotfication> transformNotificationList(List<ScheduledNotification> scheduledNotificationList) {
        // Builds a fresh RealmList so the result can be set straight onto a RealmUserNotification.
        // For example, two scheduled notifications become a list of two new RealmNotfication
        // objects with the same time, title and content.
        RealmList<RealmNotfication> realmScheduledNotifications = new RealmList<RealmNotfication>();
        for (ScheduledNotification scheduledNotification : scheduledNotificationList) {
            RealmNotfication realmNotification = new RealmNotfication();
            realmNotification.setTime(scheduledNotification.getTime());
            realmNotification.setTitle(scheduledNotification.getTitle());
            realmNotification.setContent(scheduledNotification.getContent());
            realmScheduledNotifications.add(realmNotification);
        }
        return realmScheduledNotifications;
    }

    public AccountNotifications transform(RealmUserNotification realmDataShown) {
        // Stays null when the input is null, so callers get null back instead of an empty
        // AccountNotifications.
        AccountNotifications dataShown = null;
        if (realmDataShown != null) {
            dataShown = new AccountNotifications(realmDataShown.getAccountId());
            // Resolves by argument type to the private RealmList overload below, which rebuilds
            // each stored notification and drops null entries.
            dataShown.setNotifications(transformRealmNotificationList(realmDataShown.getRealmNotfications()));
        }
        return dataShown;
    }

    public RealmUserNotification transformNotification(AccountNotifications notifications) {
        RealmUserNotification realmDataShown = null;
        if (notifications != null) {
            realmDataShown = new RealmUserNotification();
            realmDataShown.setAccountId(notifications.getAccountId());
            // The account id is copied and the notifications are converted into new Realm objects,
            // so the returned entity holds no reference to the domain list.
            realmDataShown.setRealmNotfications(transformNotificationList(notifications.getNotifications()));
        }
        return realmDataShown;
    }


    public List<AccountNotifications> transformRealmNotificationList(List<RealmUserNotification> realmDataShownList) {
        List<AccountNotifications> dataShownList = new ArrayList<>();
        // Reused across iterations; each non-null entry is mapped by transform, so an input of
        // three accounts with one null gives a list of two.
        AccountNotifications dataShown = null;
        for (RealmUserNotification userData : realmDataShownList) {
            if (userData != null) {
                dataShown = transform(userData);
                dataShownList.add(dataShown);
            }
        }
        return dataShownList;
    }

    /**
     * Shares its name with the public list method but takes the Realm notification list; it
     * returns an empty list when the input has no entries.
     */
    private List<ScheduledNotification> transformRealmNotificationList(RealmList<RealmNotfication> realmScheduledNotifications) {
        List<ScheduledNotification> scheduledNotifications = new ArrayList<>();
        for (RealmNotfication realmNotification : realmScheduledNotifications) {
            if (realmNotification != null) {
                ScheduledNotification scheduledNotification = new ScheduledNotification();
                scheduledNotification.setTime(realmNotification.getTime());
                scheduledNotification.setTitle(realmNotification.getTitle());
                scheduledNotification.setContent(realmNotification.getContent());
                scheduledNotifications.add(scheduledNotification);
            }
        }
        return scheduledNotifications;
    }

}
