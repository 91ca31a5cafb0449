/*
 * Refreshes the state of parked vehicles in the background as a JobIntentService job. start
 * enqueues an intent that may carry a ResultReceiver; onHandleWork then fetches the cards,
 * flattens their vehicles, updates the status notification and replaces the geofences. Every Rx
 * chain runs with toBlocking, so all of this finishes on the job's worker thread before
 * onHandleWork returns. The geofence steps run in a fixed order: syncParkingStatus removes the old
 * set, and only then does sendStillParkedNotifications add one geofence per active vehicle that
 * has notifications turned on. The injected fields are filled in onCreate and must be set before
 * any work is handled.
 */
package nl.qualadex.parkeren.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.api.Status;
import com.qualadex.data.Connectivity;

import app.di.ParkingServiceComponent;
import app.di.ParkingServiceInjector;

import api.model.Vehicle;
import api.model.VehicleLookupResult;

import notifications.Notification;
import park.ParkRepository;
import util.Codecs;
import app.i18n.Translator;
import notifications.NotificationHelper;
import rx.subscriptions.CompositeSubscription;
import app.melvemex.ErrorSubscriber;
import app.log.AppPreferences;
import app.log.ErrorLogger;
import app.log.GeofenceManager;

import parking.LocationFix;
import parking.ParkingSession;

import parking3.ParkingService;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.ui.map.MapActivity;
import nl.qualadex.parkeren.ui.splash.SplashActivity;

import rx.Subscription;
import rx.Subscriber;

public class UpdateParkingStatusService extends JobIntentService {
    private static final String TAG = UpdateParkingStatusService.class.getSimpleName();

    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Package-visible so UpdateParkingStatusServiceInjector can assign it; onHandleWork reads the
     * cards from it.
     */
    ParkingService cardRepository;
    /**
     * Used both to remove and to add geofences; every call on it here runs blocking.
     */
    GeofenceManager parkingStatusManager;
    Translator translator;
    ParkRepository analytics;
    private ParkingServiceInjector component;

    public void prepareService(Context context) {

    }

    /**
     * Resets the stored parked time and last geo notification time to 0, cancels notifications
     * 1009 and 1010, removes the geofences and stops the service. showNotifications calls this
     * when no vehicle is active. onHandleWork still calls syncParkingStatus afterwards, which
     * removes the geofences again and then adds an empty set.
     */
    private void clearNotifications() {
        AppPreferences.setParkedTime(0);
        AppPreferences.setLastGeoNotificationTime(0);

        prepareService(this);

	    NotificationHelper.instance.cancelNotification(this, 1009);
	    NotificationHelper.instance.cancelNotification(this, 1010);

        // The service stops whether geofence removal completes or fails. A failure is only logged.
        // Blocking: the job ends when onHandleWork returns, so its work must be done by then.
                parkingStatusManager.removeGeofences().toBlocking().subscribe(new Subscriber<Status>() {
                    @Override public void onCompleted() {
                        stopSelf();
                    }

                    @Override public void onError(Throwable e) {
	                    ErrorLogger.log(e);
                        stopSelf();
                    }

                    @Override public void onNext(Status status) {
                    }
                });
    }

    /**
     * Turns vehicles into geofence sessions and registers them all in one blocking call. A vehicle
     * is included only if it is active and geo notifications are enabled for its id. For example,
     * three vehicles of which two are active, one of those with notifications off, yield a single
     * session. Each session uses the same translated title and still-parked text, the vehicle's
     * start time and position, and 0 for both confidences.
     */
    private void sendStillParkedNotifications(List<Vehicle> vehicles) {
        List<ParkingSession> parkingRequests = new ArrayList<>();

        for (Vehicle vehicle : vehicles) {
            // skip vehicles that are not parked or have geo notifications disabled
            if (!(AppPreferences.isGeoNotificationEnabled(vehicle.getVehicleId())
		            && vehicle.getTechnicalData().isActive())) {
	            continue;
            }

            parkingRequests.add(
                buildParkingRequest(vehicle.getVehicleId(), translator.getTranslation("MKB_NotificationsTitle"),
			            translator.getTranslation("MKB_NotificationsStillParked"),
			            vehicle.getTechnicalData().getStart(), vehicle.getTechnicalData().getLatitude(),
			            vehicle.getTechnicalData().getLongitude(), 0, 0
		            )
            );
        }

                // This runs even when no session was built. Both completion and error release the
                // locks and stop the service.
                parkingStatusManager.addGeofences(parkingRequests)
                        .toBlocking().subscribe(new Subscriber<List<Status>>() {

                            @Override public void onCompleted() {
                                releaseLocks(UpdateParkingStatusService.this);
                                stopSelf();
                            }

                            @Override public void onError(Throwable e) {
	                            ErrorLogger.log(e);
                                releaseLocks(UpdateParkingStatusService.this);
                                stopSelf();
                            }

                            @Override public void onNext(List<Status> statuses) {
                            }
                        });
    }

    /**
     * Enqueues an update of the parking status; the receiver is told when the refresh starts.
     */
    public static void start(Context context, ResultReceiver resultReceiver) {
        // The extra key must match the one read in onHandleWork. The fixed job id 1000 groups all
        // work for this class, because JobIntentService requires the same id for the same service
        // class.
        Intent intent = new Intent(context, UpdateParkingStatusService.class);
        intent.putExtra("extra_receiver", resultReceiver);
        enqueueWork(context, UpdateParkingStatusService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final ResultReceiver resultReceiver = intent.getParcelableExtra("extra_receiver");
        // Defaults to false, so work enqueued through start is never skipped by the Wi-Fi check
        // below.
        final boolean isRecurring = intent.getBooleanExtra("extra_recurring", false);

        // A recurring run without Wi-Fi ends here, before any card request, receiver message or
        // notification change.
        if (isRecurring && !Connectivity.isConnectedWifi(this)) {
	        releaseLocks(this);

            // Stop service and do nothing.
            stopSelf();
            return;
        }

        // Let the receiver know the refresh started.
        if (resultReceiver != null) {
            resultReceiver.send(5, Bundle.EMPTY);
        }

                // getCards emits a list of lookup results, and map flattens the vehicles of every
                // result into one list in result order. For example, results holding 2 and 3
                // vehicles give one list of 5.
                cardRepository.getCards(true)
                        // collect the vehicles of all cards
                        .map(new Func1<List<VehicleLookupResult>, List<Vehicle>>() {
                            @Override public List<Vehicle> call(List<VehicleLookupResult> cards) {
                                List<Vehicle> vehicles = new ArrayList<>();
                                for (VehicleLookupResult card : cards) {
                                    vehicles.addAll(card.getVehicles());
                                }

                                return vehicles;
                            }
                        })
                        .toBlocking().subscribe(new ErrorSubscriber<List<Vehicle>>() {
                            // Notifications are updated before the geofences are synced. Both run
                            // inside onNext on the worker thread, so the blocking subscribe
                            // returns only after the geofence calls finish.
                            @Override public void onNext(List<Vehicle> vehicles) {
                                super.onNext(vehicles);
                                showNotifications(vehicles);
                                syncParkingStatus(vehicles);
                            }

                            @Override public void onCompleted() {
                                super.onCompleted();
                                stopSelf();
                            }

                            // A failed fetch is logged and stops the service without touching
                            // notifications or geofences.
                            @Override public void onError(Throwable e) {
	                            ErrorLogger.log(e);
                                super.onError(e);
                                stopSelf();
                            }
                        });
    }

    private void releaseLocks(Context context) {

    }

    /**
     * Builds one status notification from the active vehicles. With none active it clears
     * everything, with one it shows a detailed notification with a map link and a Stop action, and
     * with several it shows an inbox-style list. A null or empty list returns at once and leaves
     * existing notifications and stored times untouched.
     */
    private void showNotifications(List<Vehicle> vehicles) {
        if (vehicles == null || vehicles.size() == 0) {
            return;
        }

	    List<String> infoLines = new ArrayList<>();

		Vehicle lastVehicle = null;
	    int activeCount = 0;
	    for (Vehicle vehicle : vehicles) {
		    if (!vehicle.getTechnicalData().isActive()) {
			    continue;
		    }

		    activeCount++;

		    // Each active vehicle gets one line: its plate, the MKB_GeneralSince text, then the
		    // duration formatted with the translated words for today and yesterday.
		    infoLines.add(String.format("%s %s: %s", vehicle.getFormattedLicensePlate(), translator.getTranslation("MKB_GeneralSince"),
			            vehicle.getTechnicalData().getFormattedDuration(translator.getTranslation("MKB_GeneralToday"), translator.getTranslation("MKB_GeneralYesterday"))
		            )
	            );

		    // After the loop this holds the last active vehicle. It is non-null whenever
		    // activeCount is at least 1, and it is the only active vehicle when activeCount is 1.
		    lastVehicle = vehicle;


	    }

		// no active vehicles; dismiss notifications if we have any.
	    if (activeCount == 0) {
	    	clearNotifications();
			return;
	    }

        // only one active vehicle, show specify notifications.
        if (activeCount == 1) {
            PendingIntent pendingIntent = MapActivity.Companion.pendingIntentForCard(this,
	            lastVehicle.getVehicleId(), lastVehicle.getLicensePlate());

            // FLAG_IMMUTABLE is added only from API 23, where it exists. FLAG_UPDATE_CURRENT lets
            // a later run refresh the extras of the pending intent with request code 1229.
            PendingIntent actionPendingIntent = PendingIntent.getActivity(this, 1229,
	            MapActivity.Companion.stopActionIntent(this, lastVehicle.getLicensePlate()),
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationCompat.Action action =
                    new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_close_clear_cancel, "Stop",
                            actionPendingIntent).build();

            NotificationHelper.instance.showNotification(this
                    , translator.getTranslation("MKB_NotificationsTitle"), null
		            , translator.getTranslation("MKB_NotificationsParkedSince") + " " + lastVehicle.getTechnicalData().getFormattedDuration(translator.getTranslation("MKB_GeneralToday"), translator.getTranslation("MKB_GeneralYesterday"))
                    , pendingIntent
                    , action
            );

        // Multiple active vehicles. Show one notification listing all of them.
        } else {
            // The count is joined to the translated text with no separator. For example, 3 active
            // vehicles give "3" followed directly by that text, so any spacing must come from the
            // translation.
            final String NOTIFICATION_TITLE = activeCount + translator.getTranslation("MKB_NotificationsRunningActions");
            NotificationCompat.InboxStyle notificationStyle = new NotificationCompat.InboxStyle();
            for (String line : infoLines) {
                notificationStyle.addLine(line);
            }

            PendingIntent pendingIntent = SplashActivity.createPendingIntent(this);
            notificationStyle.setBigContentTitle(NOTIFICATION_TITLE);

            // There is no body text and no action here; the lines sit in the inbox style, and a
            // tap opens the splash screen.
            NotificationHelper.instance
                    .showNotification(this, NOTIFICATION_TITLE , notificationStyle, null, pendingIntent, null);
        }
    }

    /**
     * Builds a geofence session for a vehicle. Both location fixes share the same coordinates and
     * differ in type (the stored key), radius, transition and confidence.
     */
    private static ParkingSession buildParkingRequest(String id, String title, String description,
								String time, double latitude,
                                double longitude, long confidenceStart, long confidenceEnd) {
	    LocationFix start = new LocationFix(1, latitude, longitude,
			    100, 1, confidenceStart);
	    LocationFix end = new LocationFix(2, latitude, longitude, 1000,
			    2, confidenceEnd);

        // setDuration receives the vehicle's start time, parsed to epoch milliseconds.
        long duration = Codecs.dateTimeParser.parseDateTime(time).getMillis();

        Notification notification = new Notification();
        notification.setTitle(title);
        notification.setBody(description);

        ParkingSession request = new ParkingSession(id);
        request.setStart(start);
        request.setEnd(end);
        request.setDuration(duration);
        request.setArea(notification);

        return request;
    }

    /**
     * Sync the geofences on the device with the parked vehicles.
     */
    private void syncParkingStatus(List<Vehicle> vehicles) {
        // Remove the old geofences.
        parkingStatusManager.removeGeofences()
                .toBlocking().subscribe(new Subscriber<Status>() {
		// Adding starts only after removal has finished, so the old geofences are gone before the
		// new set is registered.
		@Override public void onCompleted() {
			sendStillParkedNotifications(vehicles);
		}


                	// A failed removal is logged, but the new geofences are still added.
                	@Override public void onError(Throwable e) {
	                ErrorLogger.log(e);
			sendStillParkedNotifications(vehicles);
                	}

                	@Override public void onNext(Status status) {
                	}
                });
    }

    /**
     * Injection happens here, before any work reaches onHandleWork; each instance builds the
     * component only once.
     */
    @Override public void onCreate() {
        super.onCreate();
        if (component == null) {
            component = ParkingServiceComponent.builder()
                    .appComponent(AndroidApplication.getInstance().getAppComponent())
                    .build();
        }

        component.injectUpdateStatus(this);
    }

    @Override public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
