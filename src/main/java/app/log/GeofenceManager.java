/*
 * Registers Play services geofences for parking sessions and fetches the device location through a
 * GeofenceClient. addGeofences turns each session's start and end points into one single-geofence
 * request each. It first removes what is registered for the app's broadcast PendingIntent, then
 * adds the new requests, so each call replaces the earlier set. Transitions reach
 * GeofenceBroadcastReceiver through that intent. getLocation checks the location settings for a
 * one-shot request, then asks for a fresh location, emitting null after five seconds without one.
 */
package app.log;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import re.notifica.util.Log;
import com.qualadex.data.location.LocationException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import location.GeofenceClient;
import nl.qualadex.parkeren.notifications.GeofenceBroadcastReceiver;
import parking.ParkingSession;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GeofenceManager {

    private static final String TAG = "c";

    /**
     * Used to build the broadcast PendingIntent that geofence transitions are delivered to.
     */
    private final Context context;
    private GeofenceClient geofenceClient;
    private Observable<Location> locationObservable;

    public GeofenceManager(Context context, GeofenceClient geofenceClient) {
        this.context                = context;
        this.geofenceClient         = geofenceClient;
        this.locationObservable     = this.geofenceClient.getLastKnownLocation();

        // Balanced-power accuracy, a single update and a 100 ms interval, so one fresh fix is
        // asked for rather than a stream.
        final LocationRequest locationRequest =
                LocationRequest.create()
                               .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                               .setNumUpdates(1)
                               .setInterval(100);

        // Location is fetched only after the settings check: the check's status picks, in
        // resolveLocation, between requesting a location and failing.
        locationObservable =
                buildSettingsObservable(locationRequest)
                        .flatMap(new Func1<LocationSettingsResult, Observable<Location>>() {
                            @Override
                            public Observable<Location> call(LocationSettingsResult result) {
                                return resolveLocation(result.getStatus(), locationRequest);
                            }
                        });

        buildSettingsObservable(locationRequest)
                .flatMap(new Func1<LocationSettingsResult, Observable<Location>>() {
                    @Override
                    public Observable<Location> call(LocationSettingsResult result) {
                        return resolveLocation(result.getStatus(), locationRequest);
                    }
                });
    }

    /**
     * creates a GeofencingRequest from the given values.
     *
     * @return GeofencingRequest
     */
    private GeofencingRequest createGeofencingRequest(double latitude,
                                                      double longitude,
                                                      float radius,
                                                      int zone,
                                                      String name) {

        Geofence geofence = null;

        // The zone is also given to setTransitionTypes, so its value acts as the Geofence
        // transition mask: 1 enter, 2 exit, 4 dwell; zone 3, for example, fires on both enter and
        // exit.
        try {
            // The request id is "GEOFENCE" plus the zone and the session's name, e.g. zone 1 of
            // session "card_0" gives "GEOFENCE1card_0", so each session keeps its own geofences.
            geofence = new Geofence.Builder()
                    .setRequestId("GEOFENCE" + zone + name)
                    .setCircularRegion(latitude, longitude, radius)
                    .setExpirationDuration(com.google.android.gms.location.Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(zone)

                    .build();

        } catch (NumberFormatException e) {
            Log.e(TAG, "Error parsing input.");
            e.printStackTrace();
            return null;
        }

        // Each request holds exactly one geofence, so every session contributes two requests.
        return new GeofencingRequest.Builder().addGeofence(geofence).build();
    }

    /**
     * Creates a PendingIntent for the geofence transitions.
     *
     * @return the pendingIntent.
     */
    private PendingIntent createPendingIntent() {

        int flags;

        // Play services fills the transition into the intent, so it must be mutable: FLAG_MUTABLE
        // exists from API 31 (S) and is needed there; older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        // Request code 0 and the same explicit intent on every call give equal PendingIntents,
        // which lets removeGeofences match the intent the geofences were added with.
        return PendingIntent.getBroadcast(
                context,
                0,
                new Intent(context, GeofenceBroadcastReceiver.class),
                flags);
    }

    /**
     * Builds a location settings observable for the given location request.
     *
     * @return Observable<LocationSettingsResult> the new observable
     */
    private Observable<LocationSettingsResult> buildSettingsObservable(LocationRequest request) {

        // The returned status is what resolveLocation switches on.
        return geofenceClient.checkLocationSettings(
                new LocationSettingsRequest.Builder().addLocationRequest(request).setAlwaysShow(true).build());
    }

    /**
     * Function that makes a GeofencingRequest object and passes it to geofenceApi to register
     * geofence.
     *
     * @return an observable with the list of geofence requests statuses
     */
    public Observable<List<Status>> addGeofences(List<ParkingSession> sessions) {

        final List<GeofencingRequest> geofences = new ArrayList<>();

        // Two sessions named "card" get the names "card_0" and "card_1". indexOf returns the first
        // equal entry, so equal sessions would share a name and therefore a request id.
        for (ParkingSession session : sessions) {
            // The sessions' names are their card numbers, so a card's cars are told apart by their
            // place in the list.
            String name = session.getName() + "_" + sessions.indexOf(session);
            GeofencingRequest endGeoFence = createGeofencingRequest(session.getEnd().getLatitude(),
                                                                    session.getEnd().getLongitude(),
                                                                    (float)session.getEnd().getRadius(),
                                                                    session.getEnd().getZone(), name);

            GeofencingRequest startGeoFence = createGeofencingRequest(session.getStart().getLatitude(),
                                                                      session.getStart().getLongitude(),
                                                                      (float)session.getStart().getRadius(),
                                                                      session.getStart().getZone(), name);

            // Add the created GeofenceRequest to the list
            geofences.add(endGeoFence);
            // Per session the end request goes in before the start request, so n sessions give 2n
            // requests.
            geofences.add(startGeoFence);
        }

        // With no sessions, nothing is removed or added and subscribers see completion with no
        // item.
        if (geofences.size() == 0) {
            return Observable.empty();
        }

        // One intent is shared by the removal and every addition. Removal runs first; the
        // additions start for each status it emits, whatever that status says.
        final PendingIntent pendingIntent = createPendingIntent();

        // remove any geofences already present.
        return geofenceClient.removeGeofences(pendingIntent)
                .flatMap(new Func1<Status, Observable<List<Status>>>() {
                    @Override
                    public Observable<List<Status>> call(Status aBoolean) {
                        // flatMap merges the additions as they finish, so the statuses in the
                        // collected list follow completion order, not necessarily the order of the
                        // requests.
                        return Observable.from(geofences)
                                .flatMap(new Func1<GeofencingRequest, Observable<Status>>() {
                                    @Override
                                    public Observable<Status> call(
                                            GeofencingRequest request) {
                                        Log.d(TAG, "Adding GeofenceRequestg");

                                        return geofenceClient.addGeofences(pendingIntent, request);
                                    }
                                })
                                .toList();
                    }
                });
    }

    /**
     * Removes the geofences registered for this app's pending intent.
     *
     * @return the observable with the removal status.
     */
    public Observable<Status> removeGeofences() {

        return geofenceClient.removeGeofences(createPendingIntent());
    }

    /**
     * The result is observed on the main thread.
     */
    public Observable<Location> getLocation() {

        // If no location arrives within 5 seconds, the fallback emits null, so a slow fix yields a
        // single null item instead of an error. first() keeps only the first item.
        return locationObservable
                .timeout(5, TimeUnit.SECONDS, Observable.just(null), AndroidSchedulers.mainThread())
                .first()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only RESOLUTION_REQUIRED becomes an error; the LocationException carries the status.
     * Success, unavailable settings changes and any other code all go on to request a fresh
     * location.
     */
    Observable<Location> resolveLocation(Status status, LocationRequest locationRequest) {

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                return geofenceClient.getUpdatedLocation(locationRequest);

            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                return Observable.error(new LocationException(status));

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                return geofenceClient.getUpdatedLocation(locationRequest);
        }

        return geofenceClient.getUpdatedLocation(locationRequest);
    }
}
