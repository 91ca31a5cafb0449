package nl.qualadex.parkeren.notifications;

import app.i18n.Translator;

/**
 * Sets the translator of the geofence receiver.
 */
public final class GeofenceBroadcastReceiverInjector {
    public static void inject(GeofenceBroadcastReceiver instance, Translator value) {
        instance.translator = value;
    }
}
