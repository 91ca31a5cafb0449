package nl.qualadex.parkeren.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import app.i18n.Translator;
import app.log.AppPreferences;
import notifications.NotificationHelper;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.ui.splash.SplashActivity;

/**
 * Receives the geofence transitions that GeofenceManager registers around parked vehicles. Leaving
 * a fence means driving away while still parked: that is told once per parking, until
 * UpdateParkingStatusService finds no running session and resets the last geo-notification time.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    Translator translator;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((AndroidApplication) context.getApplicationContext()).getAppComponent().injectGeofenceReceiver(this);

        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError() || event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_EXIT
                || AppPreferences.getLastGeoNotificationTime() != 0) {
            return;
        }
        AppPreferences.setLastGeoNotificationTime(System.currentTimeMillis());

        NotificationHelper.instance.showNotification(context, translator.getTranslation("MKB_NotificationsTitle"), null,
                translator.getTranslation("MKB_NotificationsStillParked"), SplashActivity.createPendingIntent(context), null);
    }
}
