// Stand-in for the push SDK's (Notificare, re.notifica) inbox manager, because that SDK is not served
// here. Written from its callers (InboxActivity: observable items, removeItem; MapActivity: observable
// unread count; the tree's TaskWorker: handleExpire). The inbox lives in the SDK's Room database
// (the tree's NotificareDatabase_Impl, table `inbox`); each change is read back and published.
package re.notifica;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import re.notifica.database.dao.InboxItemDao;
import re.notifica.database.entity.InboxItemEntity;
import re.notifica.model.NotificareInboxItem;

public class NotificareInboxManager {

    private static final String JSON_TITLE = "title";
    private static final String JSON_MESSAGE = "message";

    private final InboxItemDao dao;
    private final MutableLiveData<SortedSet<NotificareInboxItem>> observableItems = new MutableLiveData<>();
    private final MutableLiveData<Integer> observableUnreadCount = new MutableLiveData<>();

    NotificareInboxManager(InboxItemDao dao) {
        this.dao = dao;
        refresh();
    }

    public LiveData<SortedSet<NotificareInboxItem>> getObservableItems() {
        return observableItems;
    }

    public LiveData<Integer> getObservableUnreadCount() {
        return observableUnreadCount;
    }

    public void removeItem(NotificareInboxItem item, NotificareCallback<Boolean> callback) {
        int removed = dao.delete(item.getItemId());
        refresh();
        if (callback == null) {
            return;
        }
        if (removed > 0) {
            callback.onSuccess(true);
        } else {
            callback.onError(new NotificareError("inbox item " + item.getItemId() + " not found"));
        }
    }

    /** An item whose time is up leaves the inbox. */
    public void handleExpire(String id) {
        if (id != null && dao.delete(id) > 0) {
            refresh();
        }
    }

    /** Stores an arrived message as an unread item. */
    void addItem(String id, String notificationId, String title, String message, long timestamp) {
        JSONObject json = new JSONObject();
        try {
            json.put(JSON_TITLE, title);
            json.put(JSON_MESSAGE, message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        InboxItemEntity entity = new InboxItemEntity();
        entity.id = id;
        entity.itemId = notificationId;
        entity.notificationJson = json.toString();
        entity.status = false;
        entity.timestamp = timestamp;
        entity.visible = true;
        dao.insert(entity);
        refresh();
    }

    void markAsRead(NotificareInboxItem item) {
        dao.updateStatus(item.getItemId(), true);
        refresh();
    }

    private void refresh() {
        List<InboxItemEntity> rows = dao.getItems();
        SortedSet<NotificareInboxItem> items = new TreeSet<>();
        int unread = 0;
        for (InboxItemEntity row : rows) {
            NotificareInboxItem item = toItem(row);
            items.add(item);
            if (!item.getStatus()) {
                unread++;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observableItems.setValue(items);
            observableUnreadCount.setValue(unread);
        } else {
            observableItems.postValue(items);
            observableUnreadCount.postValue(unread);
        }
    }

    private static NotificareInboxItem toItem(InboxItemEntity row) {
        String title = null;
        String message = null;
        if (row.notificationJson != null) {
            try {
                JSONObject json = new JSONObject(row.notificationJson);
                title = json.isNull(JSON_TITLE) ? null : json.getString(JSON_TITLE);
                message = json.isNull(JSON_MESSAGE) ? null : json.getString(JSON_MESSAGE);
            } catch (JSONException e) {
                // a row that isn't JSON shows without title and message
            }
        }
        long timestamp = row.timestamp != null ? row.timestamp : 0L;
        return new NotificareInboxItem(row.id, title, message, new Date(timestamp), Boolean.TRUE.equals(row.status));
    }
}
