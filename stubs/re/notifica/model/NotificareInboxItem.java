// Stand-in for the push SDK's (Notificare, re.notifica) inbox item, because that SDK is not served here.
// Written from its callers (InboxAdapter, InboxActivity: title, message, timestamp, status; kept in a
// SortedSet, newest first).
package re.notifica.model;

import java.util.Date;

public class NotificareInboxItem implements Comparable<NotificareInboxItem> {

    private final String itemId;
    private final String title;
    private final String message;
    private final Date timestamp;
    private final boolean status;

    public NotificareInboxItem(String itemId, String title, String message, Date timestamp, boolean status) {
        this.itemId = itemId;
        this.title = title;
        this.message = message;
        this.timestamp = timestamp;
        this.status = status;
    }

    public String getItemId() {
        return itemId;
    }

    /** May be null: a message without a title. */
    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /** True once the item has been opened (read), false while unread. */
    public boolean getStatus() {
        return status;
    }

    /** Newest first; items of the same moment by id, so that distinct items never collapse. */
    @Override
    public int compareTo(NotificareInboxItem other) {
        int byTime = other.timestamp.compareTo(timestamp);
        return byTime != 0 ? byTime : itemId.compareTo(other.itemId);
    }
}
