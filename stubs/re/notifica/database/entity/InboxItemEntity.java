// Stand-in for the push SDK's (Notificare, re.notifica) inbox row, because that SDK is not served here.
// Its columns are those of the `inbox` table that the tree's NotificareDatabase_Impl creates.
package re.notifica.database.entity;

public class InboxItemEntity {

    /** `_id`: the inbox item's id. */
    public String id;
    /** `item_id`: the id of the notification the item holds. */
    public String itemId;
    /** `notification_json`: the notification's title and message as JSON. */
    public String notificationJson;
    /** `status`: true once the item has been opened. */
    public Boolean status;
    /** `timestamp`: arrival time in milliseconds. */
    public Long timestamp;
    /** `expires`: expiry time in milliseconds, or null. */
    public Long expires;
    /** `visible`: whether the inbox lists the item. */
    public Boolean visible;
}
