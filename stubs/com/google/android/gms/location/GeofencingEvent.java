// Stand-in for com.google.android.gms.location.GeofencingEvent (play-services-location): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. The transition that the GeofencingClient of
// this stand-in fills into a geofence's PendingIntent, read back from the delivered intent.
package com.google.android.gms.location;

import android.content.Intent;

public class GeofencingEvent {

    private static final String EXTRA_TRANSITION = "com.google.android.gms.location.stand_in.transition";
    private static final String EXTRA_ERROR = "com.google.android.gms.location.stand_in.error";

    private final int transition;
    private final int errorCode;

    private GeofencingEvent(int transition, int errorCode) {
        this.transition = transition;
        this.errorCode = errorCode;
    }

    /** The event of the intent, or null when the intent is null or holds none. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !(intent.hasExtra(EXTRA_TRANSITION) || intent.hasExtra(EXTRA_ERROR))) {
            return null;
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), intent.getIntExtra(EXTRA_ERROR, -1));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    /** Enter (1) or exit (2); -1 for an error event. */
    public int getGeofenceTransition() {
        return transition;
    }

    /** The fill-in intent of a transition. */
    static Intent asIntent(int transition) {
        return new Intent().putExtra(EXTRA_TRANSITION, transition);
    }
}
