// Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location): the Play services runtime
// can't run under Robolectric and its artifacts can't be reached here. Keeps the registered geofences of the app (as
// Play services does, outside any one client), each with the PendingIntent it was registered for; a geofence with
// the request id of a registered one replaces it. While geofences are registered it watches the fixes of Android's
// LocationManager (Robolectric serves it): a fix that crosses a geofence's border, relative to the previous fix,
// sends its PendingIntent with the event filled in (read with GeofencingEvent.fromIntent), when the geofence asked
// for that transition. The first fix after registering only sets where the device is. Without a location permission
// the tasks fail with a SecurityException.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GeofencingClient {

    /** The registrations per application (a test's new application starts with none). */
    private static final Map<Context, Watch> WATCHES = new WeakHashMap<>();

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (!LocationServices.hasLocationPermission(context)) {
            source.setException(new SecurityException("Geofences need a location permission"));
            return source.getTask();
        }
        Watch watch = watch();
        synchronized (watch) {
            for (Geofence geofence : request.getGeofences()) {
                watch.registered.put(geofence.getRequestId(), new Registration((CircularGeofence) geofence, pendingIntent));
            }
            watch.start();
        }
        source.setResult(null);
        return source.getTask();
    }

    /** Removes every geofence that was registered for this PendingIntent. */
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        Watch watch = watch();
        synchronized (watch) {
            Iterator<Registration> it = watch.registered.values().iterator();
            while (it.hasNext()) {
                if (it.next().pendingIntent.equals(pendingIntent)) {
                    it.remove();
                }
            }
            if (watch.registered.isEmpty()) {
                watch.stop();
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private Watch watch() {
        synchronized (WATCHES) {
            Watch watch = WATCHES.get(context);
            if (watch == null) {
                watch = new Watch(context);
                WATCHES.put(context, watch);
            }
            return watch;
        }
    }

    private static final class Watch implements LocationListener {

        final Context context;
        final LocationManager locationManager;
        final Map<String, Registration> registered = new LinkedHashMap<>();
        boolean watching;

        Watch(Context context) {
            this.context = context;
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        void start() {
            if (watching) {
                return;
            }
            watching = true;
            for (String provider : locationManager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
                }
            }
        }

        void stop() {
            if (watching) {
                watching = false;
                locationManager.removeUpdates(this);
            }
        }

        @Override
        public void onLocationChanged(Location location) {
            List<Registration> crossed = new ArrayList<>();
            List<Integer> transitions = new ArrayList<>();
            synchronized (this) {
                for (Registration r : registered.values()) {
                    float[] distance = new float[1];
                    Location.distanceBetween(r.geofence.latitude, r.geofence.longitude,
                            location.getLatitude(), location.getLongitude(), distance);
                    boolean inside = distance[0] <= r.geofence.radius;
                    if (r.inside != null && r.inside != inside) {
                        int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
                        if ((r.geofence.transitionTypes & transition) != 0) {
                            crossed.add(r);
                            transitions.add(transition);
                        }
                    }
                    r.inside = inside;
                }
            }
            for (int i = 0; i < crossed.size(); i++) {
                Registration r = crossed.get(i);
                try {
                    r.pendingIntent.send(context, 0, GeofencingEvent.asIntent(transitions.get(i)));
                } catch (PendingIntent.CanceledException e) {
                    synchronized (this) {
                        registered.values().remove(r);
                    }
                }
            }
        }
    }

    private static final class Registration {

        final CircularGeofence geofence;
        final PendingIntent pendingIntent;
        /** Whether the last fix lay inside; null before the first fix. */
        Boolean inside;

        Registration(CircularGeofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }
}
