// Stand-in for the push SDK's (Notificare, re.notifica) shared instance, because that SDK is not served
// here. Written from its callers: NotificareDataRepository (registerDevice, device tags), CardDataRepository
// (getDeviceId), InboxActivity and MapActivity (inbox manager, openInboxItem), UpdateSettingsIntentService
// (getApplicationContext), the tree's TaskWorker and AssetLoader; plus what the app's Application and its
// push receiver need: launch, setIntentReceiver, and handleRemoteMessage, the point where a push message
// arrives (the SDK's push service would call it; here a test or a local sender does). Device state is
// kept in SharedPreferences, the inbox in the SDK's Room database (re.notifica.database).
package re.notifica;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import re.notifica.app.DefaultIntentReceiver;
import re.notifica.database.NotificareDatabase;
import re.notifica.model.NotificareInboxItem;

public class Notificare {

    public static final String INTENT_ACTION_READY = "re.notifica.intent.action.Ready";
    public static final String INTENT_ACTION_REGISTRATION_FINISHED = "re.notifica.intent.action.RegistrationFinished";
    public static final String INTENT_ACTION_NOTIFICATION_RECEIVED = "re.notifica.intent.action.NotificationReceived";
    public static final String INTENT_EXTRA_DEVICE_ID = "re.notifica.intent.extra.DeviceId";
    public static final String INTENT_EXTRA_ALERT = "re.notifica.intent.extra.Alert";
    public static final String INTENT_EXTRA_NOTIFICATION_ID = "re.notifica.intent.extra.NotificationId";
    public static final String INTENT_EXTRA_INBOX_ITEM_ID = "re.notifica.intent.extra.InboxItemId";

    /** Keys of a push message's data (handleRemoteMessage). */
    public static final String MESSAGE_ID = "id";
    public static final String MESSAGE_ALERT = "alert";
    public static final String MESSAGE_ALERT_TITLE = "alertTitle";
    public static final String MESSAGE_INBOX_ITEM_ID = "inboxItemId";

    private static final String PREFERENCES = "re.notifica.preferences";
    private static final String DATABASE = "notificare.db";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_TAGS = "tags";

    private static final Notificare INSTANCE = new Notificare();

    private Application application;
    private SharedPreferences preferences;
    private NotificareDatabase database;
    private NotificareInboxManager inboxManager;
    private Class<? extends DefaultIntentReceiver> intentReceiver;

    public static Notificare shared() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for this application: opens the inbox, then tells the intent receiver that it is
     * ready and that the push registration is finished, with this device's push id.
     */
    public synchronized void launch(Application application) {
        if (database != null) {
            database.close();
        }
        this.application = application;
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        database = Room.databaseBuilder(application, NotificareDatabase.class, DATABASE)
                .allowMainThreadQueries()
                .build();
        inboxManager = new NotificareInboxManager(database.inboxItemDao());

        String token = preferences.getString(KEY_PUSH_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_PUSH_TOKEN, token).apply();
        }
        final Bundle registration = new Bundle();
        registration.putString(INTENT_EXTRA_DEVICE_ID, token);
        // posted, so that a receiver set right after launch hears both
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sendToReceiver(INTENT_ACTION_READY, new Bundle());
                sendToReceiver(INTENT_ACTION_REGISTRATION_FINISHED, registration);
            }
        });
    }

    public void setIntentReceiver(Class<? extends DefaultIntentReceiver> receiver) {
        intentReceiver = receiver;
    }

    public Context getApplicationContext() {
        return application;
    }

    /** The id under which the device is registered, or null before registerDevice succeeded. */
    public String getDeviceId() {
        return preferences == null ? null : preferences.getString(KEY_DEVICE_ID, null);
    }

    public void registerDevice(String deviceId, String userId, String userName, NotificareCallback<String> callback) {
        if (preferences == null) {
            callback.onError(new NotificareError("Notificare is not launched"));
            return;
        }
        if (deviceId == null) {
            callback.onError(new NotificareError("no device id to register"));
            return;
        }
        preferences.edit()
                .putString(KEY_DEVICE_ID, deviceId)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .apply();
        callback.onSuccess(deviceId);
    }

    public Set<String> getDeviceTags() {
        if (preferences == null) {
            return Collections.emptySet();
        }
        return new HashSet<>(preferences.getStringSet(KEY_TAGS, Collections.<String>emptySet()));
    }

    public void addDeviceTags(List<String> tags, NotificareCallback<Boolean> callback) {
        if (getDeviceId() == null) {
            callback.onError(new NotificareError("device is not registered"));
            return;
        }
        Set<String> stored = getDeviceTags();
        stored.addAll(tags);
        preferences.edit().putStringSet(KEY_TAGS, stored).apply();
        callback.onSuccess(true);
    }

    public void removeDeviceTag(String tag, NotificareCallback<Boolean> callback) {
        if (getDeviceId() == null) {
            callback.onError(new NotificareError("device is not registered"));
            return;
        }
        Set<String> stored = getDeviceTags();
        stored.remove(tag);
        preferences.edit().putStringSet(KEY_TAGS, stored).apply();
        callback.onSuccess(true);
    }

    /** Null before launch. */
    public NotificareInboxManager getInboxManager() {
        return inboxManager;
    }

    /** The stand-in has no passbook (the app keeps no passes), as the SDK when passbook is off. */
    public NotificarePassbookManager getPassbookManager() {
        return null;
    }

    /** Marks the item read and shows its message. */
    public void openInboxItem(Activity activity, NotificareInboxItem item) {
        inboxManager.markAsRead(item);
        new AlertDialog.Builder(activity)
                .setTitle(item.getTitle())
                .setMessage(item.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A push message arrives: its data (keys MESSAGE_*: the notification id, the alert text, its title,
     * the inbox item id; missing ids are made up) becomes an unread inbox item, and the intent receiver
     * hears onNotificationReceived with all of the data.
     */
    public void handleRemoteMessage(Map<String, String> data) {
        if (inboxManager == null) {
            throw new IllegalStateException("Notificare is not launched");
        }
        String notificationId = data.containsKey(MESSAGE_ID) ? data.get(MESSAGE_ID) : UUID.randomUUID().toString();
        String inboxItemId = data.containsKey(MESSAGE_INBOX_ITEM_ID) ? data.get(MESSAGE_INBOX_ITEM_ID) : UUID.randomUUID().toString();
        String alert = data.get(MESSAGE_ALERT);
        inboxManager.addItem(inboxItemId, notificationId, data.get(MESSAGE_ALERT_TITLE), alert, System.currentTimeMillis());

        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putString(INTENT_EXTRA_ALERT, alert);
        extras.putString(INTENT_EXTRA_NOTIFICATION_ID, notificationId);
        extras.putString(INTENT_EXTRA_INBOX_ITEM_ID, inboxItemId);
        sendToReceiver(INTENT_ACTION_NOTIFICATION_RECEIVED, extras);
    }

    private void sendToReceiver(String action, Bundle extras) {
        if (intentReceiver == null || application == null) {
            return;
        }
        Intent intent = new Intent(application, intentReceiver).setAction(action).putExtras(extras);
        application.sendBroadcast(intent);
    }
}
