// Stand-in for the push SDK's (Notificare, re.notifica) intent receiver, because that SDK is not served
// here. The app's receiver (nl.qualadex.parkeren.notifications.notificare.NotificareReceiver, declared in
// the manifest and handed to Notificare.setIntentReceiver) subclasses it: the SDK stand-in sends it
// explicit broadcasts when it is ready, when the device's push registration is finished (the app then
// registers the device: DaggerAppComponent.injectNotificareReceiver gives it the TagService), and when
// a push message arrives.
package re.notifica.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import re.notifica.Notificare;

public class DefaultIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Notificare.INTENT_ACTION_READY.equals(action)) {
            onReady();
        } else if (Notificare.INTENT_ACTION_REGISTRATION_FINISHED.equals(action)) {
            onRegistrationFinished(intent.getStringExtra(Notificare.INTENT_EXTRA_DEVICE_ID));
        } else if (Notificare.INTENT_ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            onNotificationReceived(extras.getString(Notificare.INTENT_EXTRA_ALERT),
                    extras.getString(Notificare.INTENT_EXTRA_NOTIFICATION_ID),
                    extras.getString(Notificare.INTENT_EXTRA_INBOX_ITEM_ID), extras);
        }
    }

    /** Notificare has been launched. */
    public void onReady() {
    }

    /** The push network gave this device its id; the app registers the device with it. */
    public void onRegistrationFinished(String deviceId) {
    }

    /** A push message arrived; it is already in the inbox under inboxItemId. */
    public void onNotificationReceived(String alert, String notificationId, String inboxItemId, Bundle extras) {
    }
}
