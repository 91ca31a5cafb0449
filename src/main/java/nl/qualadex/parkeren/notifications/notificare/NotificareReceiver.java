package nl.qualadex.parkeren.notifications.notificare;

import android.content.Context;
import android.content.Intent;

import nl.qualadex.parkeren.AndroidApplication;
import re.notifica.app.DefaultIntentReceiver;
import tagging.TagService;

/**
 * Receives the push SDK's events.
 */
public class NotificareReceiver extends DefaultIntentReceiver {

    TagService tagService;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AndroidApplication) context.getApplicationContext()).getAppComponent().injectNotificareReceiver(this);
        super.onReceive(context, intent);
    }
}
