/*
 * Groups one account id with the list of notifications scheduled for it; NotificationsRepository
 * stores and returns whole objects of this type.
 */
package notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheduled notifications of one account. The list is never null.
 */
public class AccountNotifications {

    private final String accountId;
    private List<ScheduledNotification> notifications = new ArrayList<>();

    public AccountNotifications(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Returns the held list itself, so a caller's changes alter this object.
     */
    public List<ScheduledNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<ScheduledNotification> notifications) {
        // The given list is kept as is, not copied; null becomes a new empty list.
        this.notifications = notifications != null ? notifications : new ArrayList<>();
    }
}
