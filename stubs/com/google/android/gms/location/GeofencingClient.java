// Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. Keeps the registered geofences, each with the
// PendingIntent it was registered for; a geofence with the request id of a registered one replaces it. It watches no
// location, so it never fires a transition. Without a location permission the tasks fail with a SecurityException.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class GeofencingClient {

    private final Context context;
    private final Map<String, Registration> registered = new LinkedHashMap<>();

    GeofencingClient(Context context) {
        this.context = context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (!LocationServices.hasLocationPermission(context)) {
            source.setException(new SecurityException("Geofences need a location permission"));
            return source.getTask();
        }
        synchronized (registered) {
            for (Geofence geofence : request.getGeofences()) {
                registered.put(geofence.getRequestId(), new Registration(geofence, pendingIntent));
            }
        }
        source.setResult(null);
        return source.getTask();
    }

    /** Removes every geofence that was registered for this PendingIntent. */
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        synchronized (registered) {
            Iterator<Registration> it = registered.values().iterator();
            while (it.hasNext()) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private static final class Registration {

        final Geofence geofence;
        final PendingIntent pendingIntent;

        Registration(Geofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }
}
