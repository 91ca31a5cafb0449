// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location): the Play
// services runtime can't run under Robolectric and its artifacts can't be reached here. Hands on to Android's
// LocationManager (Robolectric serves it): the last fix is the newest one of the enabled providers, and updates come
// from every enabled provider. Without a location permission the tasks fail with a SecurityException.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest known fix of the enabled providers; the result is null when there is none. */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        if (!LocationServices.hasLocationPermission(context)) {
            source.setException(new SecurityException("Client must have a location permission"));
            return source.getTask();
        }
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        source.setResult(newest);
        return source.getTask();
    }

    /**
     * Delivers the fixes of every enabled provider (the passive one aside) to the callback on the given looper (the
     * main looper when null), until the request's number of updates is reached or the callback is removed. A callback
     * that is registered again replaces its earlier request.
     */
    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (!LocationServices.hasLocationPermission(context)) {
            source.setException(new SecurityException("Client must have a location permission"));
            return source.getTask();
        }
        removeListener(callback);
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (delivered >= request.numUpdates) {
                    return;
                }
                delivered++;
                if (delivered >= request.numUpdates) {
                    removeListener(callback);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, target);
            }
        }
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListener(callback);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
