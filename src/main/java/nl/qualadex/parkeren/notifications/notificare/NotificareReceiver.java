package nl.qualadex.parkeren.notifications.notificare;

import android.content.Context;
import android.content.Intent;

import nl.qualadex.parkeren.AndroidApplication;
import re.notifica.app.DefaultIntentReceiver;
import re.notifica.util.Log;
import tagging.TagService;

/**
 * Hears the push SDK's events (declared in the manifest, handed to Notificare.setIntentReceiver).
 * When the device's push registration is finished, the device is registered with the push id and
 * tagged as registered; arrived messages are already in the SDK's inbox, which the map's badge and
 * the inbox screen observe.
 */
public class NotificareReceiver extends DefaultIntentReceiver {

    private static final String TAG = "NotificareReceiver";

    TagService tagService;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AndroidApplication) context.getApplicationContext()).getAppComponent().injectNotificareReceiver(this);
        super.onReceive(context, intent);
    }

    @Override
    public void onRegistrationFinished(String deviceId) {
        tagService.registerUser(deviceId, new TagService.RegistrationCallback() {
            @Override
            public void onRegistered(String id) {
                Log.d(TAG, "device registered: " + id);
                // TagActions removes this tag again when a card logs in.
                tagService.addTags("Geregistreerd");
            }
        });
    }
}
