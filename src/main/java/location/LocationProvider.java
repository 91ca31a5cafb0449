/*
 * Wraps the fused location, settings and geofencing clients of Play services as Observables that
 * start their request only when subscribed. One-shot calls go through fromTask, which turns a
 * Task's success into one item plus completion and its failure into onError. Location updates stay
 * open and emit each fix until unsubscription removes the callback. A settings check that fails
 * with an ApiException is emitted as a result carrying that status, not as an error.
 */
package location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * The location, settings and geofencing calls of Play services, each as an Observable.
 */
@SuppressLint("MissingPermission")
public class LocationProvider implements GeofenceClient {

    private final Context context;

    public LocationProvider(Context context) {
        // Holding the application context keeps the provider from holding an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public Observable<Location> getLastKnownLocation() {
        // getLastLocation can succeed with null when no fix is cached; the filter drops it, so the
        // Observable then completes without emitting.
        return fromTask(() -> LocationServices.getFusedLocationProviderClient(context).getLastLocation())
                .filter(location -> location != null);
    }

    @Override
    public Observable<Location> getUpdatedLocation(final LocationRequest locationRequest) {
        return Observable.create((Subscriber<? super Location> subscriber) -> {
            final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            final LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult result) {
                    subscriber.onNext(result.getLastLocation());
                }
            };
            // Fixes arrive on the main looper; a failure to register ends the stream with onError.
            client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                    .addOnFailureListener(subscriber::onError);
            // Unsubscribing removes this exact callback, otherwise the fused client keeps
            // delivering fixes to a finished subscriber.
            subscriber.add(Subscriptions.create(() -> client.removeLocationUpdates(callback)));
        });
    }

    @Override
    public Observable<LocationSettingsResult> checkLocationSettings(final LocationSettingsRequest request) {
        return Observable.create((Subscriber<? super LocationSettingsResult> subscriber) ->
                LocationServices.getSettingsClient(context).checkLocationSettings(request)
                        .addOnSuccessListener(response -> {
                            subscriber.onNext(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS)));
                            subscriber.onCompleted();
                        })
                        .addOnFailureListener(e -> {
                            // An ApiException carries a settings status, such as a required
                            // resolution, so it becomes a normal item; other exceptions become
                            // errors.
                            if (e instanceof ApiException) {
                                subscriber.onNext(new LocationSettingsResult(((ApiException) e).getStatus()));
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(e);
                            }
                        }));
    }

    @Override
    public Observable<Status> addGeofences(final PendingIntent pendingIntent, final GeofencingRequest request) {
        // The Task's own result is replaced by a SUCCESS status; failures still arrive as onError
        // from fromTask.
        return fromTask(() -> LocationServices.getGeofencingClient(context).addGeofences(request, pendingIntent))
                .map(ignored -> new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    @Override
    public Observable<Status> removeGeofences(final PendingIntent pendingIntent) {
        return fromTask(() -> LocationServices.getGeofencingClient(context).removeGeofences(pendingIntent))
                .map(ignored -> new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    private interface TaskSource<T> {
        Task<T> start();
    }

    /**
     * Emits the task's result (null included) and completes, or its failure.
     */
    private static <T> Observable<T> fromTask(final TaskSource<T> source) {
        return Observable.create((Subscriber<? super T> subscriber) -> {
            // start() runs inside the try so that a SecurityException thrown at once, when
            // location permission is missing, becomes onError.
            try {
                source.start()
                        .addOnSuccessListener(result -> {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        })
                        .addOnFailureListener(subscriber::onError);
            } catch (SecurityException e) {
                subscriber.onError(e);
            }
        });
    }
}
