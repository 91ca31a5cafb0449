/*
 * Declares the device location operations as rx Observables, so callers subscribe to the last fix,
 * a stream of updates, a settings check or geofence changes instead of handling Play services
 * tasks and callbacks.
 */
package location;

import android.app.PendingIntent;
import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import rx.Observable;

/**
 * The device location, the location settings check and the geofences, as Observables.
 */
public interface GeofenceClient {

    Observable<Location> getLastKnownLocation();

    Observable<Location> getUpdatedLocation(LocationRequest locationRequest);

    Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest locationSettingsRequest);

    /**
     * Transitions of the requested fences are delivered through the given PendingIntent.
     */
    Observable<Status> addGeofences(PendingIntent geofenceTransitionPendingIntent, GeofencingRequest geofencingRequest);

    Observable<Status> removeGeofences(PendingIntent pendingIntent);
}
