package nl.qualadex.parkeren.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.i18n.Translator;
import nl.qualadex.parkeren.AndroidApplication;

/**
 * Receives the geofence transitions that GeofenceManager registers.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    Translator translator;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AndroidApplication) context.getApplicationContext()).getAppComponent().injectGeofenceReceiver(this);
    }
}
