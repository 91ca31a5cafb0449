/*
 * Tests the parking status features against the server that ServerRule starts, signed in through
 * SignedInCards. Covered are the status service's parked notification and its Stop action, the
 * drive-away notification, reporting an unconnected municipality, the per-account stores for
 * scheduled and geo notifications, and the running cost of a transaction. runStatusService runs
 * the service's work on its own thread while the main looper is idled. moveDeviceTo feeds fixes
 * through the shadow LocationManager. Repositories are reached through graph() or built directly
 * from disk caches and mappers.
 */
package nl.qualadex.parkeren.services;

import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.FUEL_CARD;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.graph;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.ResultReceiver;

import com.qualadex.data.usecases.notifications.geoNotifications.datasource.DiskGeoNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.geoNotifications.mapper.GeoNotificationsDataMapper;
import com.qualadex.data.usecases.notifications.geoNotifications.repositiory.GeoNotifitionsDataRepository;
import com.qualadex.data.usecases.notifications.timeNotifications.datasource.DiskNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.timeNotifications.mapper.RealmNotificationsDataMapper;
import com.qualadex.data.usecases.notifications.timeNotifications.repository.NotificationsDataRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collections;

import api.model.Vehicle;
import app.log.AppPreferences;
import api.model.VehicleLookupResult;
import notifications.AccountNotifications;
import notifications.NotificationsRepository;
import notifications.ScheduledNotification;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.SignedInCards;
import nl.qualadex.parkeren.ui.map.MapActivity;
import parking.LocationFix;
import parking.ParkingSession;
import parking2.Cost;
import repository.GeoNotificationsRepository;
import vehicle.VehicleStateProvider;

@RunWith(RobolectricTestRunner.class)
public class ParkingStatusTest {

    /**
     * The plate parked on the fuel card; the Stop intent must carry it.
     */
    private static final String PLATE = "AB123C";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow keeps every notification the app posts, so the tests read them back by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

    /** One parked vehicle gives the parked notification with Stop; none left cancels it. */
    @Test
    public void statusServiceShowsTheParkedVehicleAndClearsWhenNoneRuns() throws Exception {
        SignedInCards cards = new SignedInCards(server);
        cards.park(FUEL_CARD, PLATE);

        runStatusService();

        // Both status tests read id 1010, where the parked notification and its drive-away text
        // are expected.
        Notification parked = notifications.getNotification(1010);
        assertEquals(text("MKB_NotificationsTitle"), parked.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(parked.extras.getString(Notification.EXTRA_TEXT).startsWith(text("MKB_NotificationsParkedSince")));
        assertEquals("Stop", parked.actions[0].title.toString());
        // getSavedIntent gives the intent inside the action's PendingIntent, so the test can check
        // where Stop leads.
        Intent stop = shadowOf(parked.actions[0].actionIntent).getSavedIntent();
        assertEquals(MapActivity.class.getName(), stop.getComponent().getClassName());
        assertEquals(PLATE, stop.getStringExtra("nl.qualadex.parkeren.ui.map.extra.stop_action_car_plate"));

        // Departing on the server ends the session; the next refresh finds no parked vehicle and
        // the notification must be gone.
        assertEquals(200, cards.call("POST", "api/depart", cards.cookie(FUEL_CARD), "vehicle_id=" + PLATE));
        runStatusService();

        assertNull(notifications.getNotification(1010));
    }

    /** Driving away from a parked vehicle's fence gives the still-parked notification, also with a second car parked. */
    @Test
    public void leavingTheParkedVehiclesFenceNotifies() throws Exception {
        // Fine location is granted before the service runs and before fixes are fed in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the drive-away setting (another test may have turned it off in the shared preferences)
        AppPreferences.setGeoNotificationEnabled(true, FUEL_CARD);
        SignedInCards cards = new SignedInCards(server);
        cards.park(FUEL_CARD, PLATE);
        // the card's other car, at Westerpark (1.6 km away)
        assertEquals(200, cards.call("POST", "api/v2/park", cards.cookie(FUEL_CARD), "vehicle_id=GH456J&sellingpoint_id=2001"));
        runStatusService();

        // The first fix is at the parked spot; the second is 0.0162° of latitude further north,
        // about 0.0162 × 111 km ≈ 1.8 km away.
        moveDeviceTo(52.3738, 4.893);
        moveDeviceTo(52.3900, 4.893);

        // The same id now carries the still-parked text instead of the parked one.
        Notification driveAway = notifications.getNotification(1010);
        assertEquals(text("MKB_NotificationsStillParked"), driveAway.extras.getString(Notification.EXTRA_TEXT));
    }

    /** An unconnected municipality is reported with the active vehicle's card and then known. */
    @Test
    public void reportedMunicipalityIsRemembered() {
        new SignedInCards(server);
        VehicleStateProvider areas = graph().parkingAreaRepository();

        // toBlocking().first() waits for the first value the Observable emits, so each check sees
        // the previous step's result.
        assertFalse(areas.isCityReported(52.09, 5.12).toBlocking().first());
        assertTrue(areas.reportParkingArea(52.09, 5.12).toBlocking().first());
        // After the report, the same coordinates count as reported.
        assertTrue(areas.isCityReported(52.09, 5.12).toBlocking().first());
    }

    /** Scheduled notifications are kept per account. */
    @Test
    public void scheduledNotificationsAreKeptPerAccount() {
        // Built directly from its disk cache and mapper rather than taken from graph().
        NotificationsRepository store = new NotificationsDataRepository(new DiskNotificationsCacheImpl(),
                new RealmNotificationsDataMapper());
        store.storeScheduledNotifications(account("A", "Parkeertijd bijna om"));
        store.storeScheduledNotifications(account("B", "Nog geparkeerd"));

        assertEquals("Parkeertijd bijna om",
                store.getScheduledNotifications("A").toBlocking().first().getNotifications().get(0).getTitle());
        // Clearing A answers true, after which A's lookup gives null while B's entry stays, so one
        // account is left.
        assertTrue(store.clearScheduledNotifications("A").toBlocking().first());
        assertNull(store.getScheduledNotifications("A").toBlocking().first());
        assertEquals(1, store.getAllScheduledNotifications().toBlocking().first().size());
    }

    /** A parked vehicle's session keeps its inner and outer fence, also beside another vehicle's. */
    @Test
    public void geoNotificationKeepsBothFences() {
        GeoNotificationsRepository store = new GeoNotifitionsDataRepository(new DiskGeoNotificationsCacheImpl(),
                new GeoNotificationsDataMapper());
        // The session is keyed by FUEL_CARD and the second by GH456J; the lookup below by
        // FUEL_CARD must return the first one with its own fences.
        ParkingSession session = new ParkingSession(FUEL_CARD);
        // The start fix carries radius 100 and the end fix radius 1000, as the asserts read them
        // back.
        session.setStart(new LocationFix(1, 52.3738, 4.893, 100, 1, 0));
        session.setEnd(new LocationFix(2, 52.3738, 4.893, 1000, 2, 0));
        // Fully qualified because android.app.Notification is imported under the same simple name.
        notifications.Notification stillParked = new notifications.Notification();
        stillParked.setTitle(text("MKB_NotificationsTitle"));
        session.setArea(stillParked);
        store.storeGeoNotification(session);
        ParkingSession other = new ParkingSession("GH456J");
        other.setStart(new LocationFix(1, 52.09, 5.12, 50, 1, 0));
        other.setEnd(new LocationFix(2, 52.09, 5.12, 500, 2, 0));
        store.storeGeoNotification(other);

        ParkingSession stored = store.getGeoNotification(FUEL_CARD);
        // A delta of 0 requires the radii to come back exactly.
        assertEquals(100, stored.getStart().getRadius(), 0);
        assertEquals(1000, stored.getEnd().getRadius(), 0);
        assertEquals(text("MKB_NotificationsTitle"), stored.getArea().getTitle());
    }

    /** The running cost of a parked vehicle's transaction comes from the server. */
    @Test
    public void runningCostComesFromTheServer() throws Exception {
        SignedInCards cards = new SignedInCards(server);
        cards.park(FUEL_CARD, PLATE);
        Vehicle parked = null;
        // Searches every card's vehicles for PLATE; the vehicle's id and technical data are needed
        // for the transaction lookup.
        for (VehicleLookupResult card : graph().cardRepository().getCards(true).toBlocking().first()) {
            for (Vehicle v : card.getVehicles()) {
                if (PLATE.equals(v.getLicensePlate())) {
                    parked = v;
                }
            }
        }
        // An hour later, at the fare of 6,00 an hour.
        server.server.setClock(ZonedDateTime.of(2026, 12, 14, 11, 0, 0, 0, ZoneId.of("Europe/Amsterdam")));

        Cost cost = graph().cardRepository()
                .getActiveTransaction(parked.getVehicleId(), parked.getTechnicalData().getMessage()).toBlocking().first();
        // The amount is compared as the string the server sends, with a decimal comma.
        assertEquals("6,00", cost.getAmount());
    }

    /**
     * Builds one account holding a single scheduled notification with the given title and time
     * 1000.
     */
    private static AccountNotifications account(String id, String title) {
        ScheduledNotification n = new ScheduledNotification();
        n.setTitle(title);
        n.setTime(1000);
        AccountNotifications account = new AccountNotifications(id);
        account.setNotifications(Collections.singletonList(n));
        return account;
    }

    /** Runs the status refresh as MapActivity starts it: a job, whose work runs off the main thread. */
    private void runStatusService() throws InterruptedException {
        // A null handler makes send run on the calling thread.
        ResultReceiver receiver = new ResultReceiver(null);
        // start only enqueues the job; the test then creates the service and calls onHandleWork
        // itself.
        UpdateParkingStatusService.start(app, receiver);

        UpdateParkingStatusService service = Robolectric.setupService(UpdateParkingStatusService.class);
        // The receiver goes under the extra key the service reads it from.
        Thread work = new Thread(() -> service.onHandleWork(
                new Intent(app, UpdateParkingStatusService.class).putExtra("extra_receiver", receiver)));
        work.start();
        // The main looper runs while the work does; the job ends (onDestroy) as soon as the work returns.
        for (work.join(20); work.isAlive(); work.join(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // onDestroy follows the work's end, and the final idle runs whatever it posted.
        service.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void moveDeviceTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The fix goes to the app's registered listeners, and idling the main looper runs the
        // callbacks they post.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
