package notifications;

import java.util.List;

import rx.Observable;

/**
 * The scheduled notifications of the accounts, stored on the device.
 */
public interface NotificationsRepository {

    void storeScheduledNotifications(AccountNotifications notifications);

    Observable<Boolean> clearScheduledNotifications(String accountId);

    Observable<AccountNotifications> getScheduledNotifications(String accountId);

    Observable<Boolean> deleteAll();

    Observable<List<AccountNotifications>> getAllScheduledNotifications();
}
