/*
 * Robolectric tests that open the map screen near a place, nudge the camera with a short drag, and
 * then poll the markers until the expected garages or charging points appear, or tap one and check
 * the detail panel it opens. Each test runs startApp first, builds MapActivity from an intent,
 * waits for its map and drags 10 pixels. The waiting, dragging and tapping helpers are
 * MapScreenTest's static methods. The local helpers read the markers of one cluster group and turn
 * their data into id strings, which is how the assertions name markers.
 */
package nl.qualadex.parkeren.ui.map;

import static nl.qualadex.parkeren.ui.map.MapScreenTest.app;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitMap;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitUntil;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.drag;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.start;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.startApp;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.tapAt;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import app.log.AppPreferences;
import ev.charging.ChargingPoint;
import garages.ParkingGarage;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

/** The map's garages and charging points from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GaragesAndChargingTest {

    /**
     * JUnit creates a new instance, and so a new rule, for each test; the rule is handed to
     * startApp, which sets its clock.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Robolectric's application context, used only to build the activity intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void garagesNearTheCameraAreMarked() {
        startApp(server);
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3752, 4.8962));
        GoogleMap map = awaitMap(activity);

        // Moves the map ten pixels downward in five steps; drag returns only after waiting out the
        // map's settle time, so polling starts on the moved camera.
        drag(activity, 0, 10);
        // the two Amsterdam garages; the Rotterdam one is too far away
        awaitUntil(() -> ids(map, 1).equals(Arrays.asList("5", "6")));
    }

    @Test
    public void chargingPointsInViewAndClustersWhenZoomedOut() {
        startApp(server);
        // The charging-point tests reset the map filter with the flag set, and block on the result
        // before the activity starts, so the activity opens with the reset filter.
        app().filterRepository().resetMapFilter(true).toBlocking().first();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8975));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        // Compares with list equality, so an extra marker or a different order also fails the
        // test; group 3 yields point ids here because id() maps ChargingPoint data to getPointId.
        awaitUntil(() -> ids(map, 3).equals(Arrays.asList("NL-QDX-0001", "NL-QDX-0002")));

        // the country's centre (zoom 8.4): clusters with their counts instead of single points
        MapActivity wide = start(MapActivity.Companion.newIntent(context));
        GoogleMap wideMap = awaitMap(wide);
        drag(wide, 0, 10);
        // Waits only until some group-3 marker exists; the counts below are read once, so the
        // clustering must already be in place by then.
        awaitUntil(() -> !ids(wideMap, 3).isEmpty());
        List<Long> counts = new ArrayList<>();
        for (Marker marker : wideMap.getMarkers()) {
            if (marker.getClusterGroup() == 3) {
                // Each group-3 marker's data is read as a ChargingPoint and its cluster count is
                // collected in getMarkers order; the expected [2, 1] means two cluster markers
                // standing for three points in all.
                counts.add(marker.<ChargingPoint>getData().getClusterCount());
            }
        }
        assertEquals(Arrays.asList(2L, 1L), counts);
    }

    @Test
    public void tappingAGarageShowsItsFreePlacesTariffsAndOpeningTimes() {
        startApp(server);
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3752, 4.8962));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        // Uses contains rather than equals, because only garage 5 is needed for the tap.
        awaitUntil(() -> ids(map, 1).contains("5"));

        tap(activity, map, 1, "5");
        // The null check comes first because text() casts and reads the view without one, and the
        // garage panel exists only after the tap has been handled.
        awaitUntil(() -> activity.findViewById(R.id.garage_name) != null
                && "Parkeergarage Centrum".contentEquals(text(activity, R.id.garage_name)));
        // The count is polled on its own, so a count shown after the name still passes; together
        // with the label below it reads as 120 of 400 places.
        awaitUntil(() -> "120".contentEquals(text(activity, R.id.garage_availability_count)));
        assertEquals("Damrak 1", text(activity, R.id.garage_address).toString());
        assertEquals("/400", text(activity, R.id.garage_availability_label).toString());
        // today's page (a Monday) of the tariffs and opening times per day
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pager's first child is taken as today's page, after the looper has been run one
        // second ahead so that the pager has built its pages.
        View today = ((ViewGroup) activity.findViewById(R.id.parking_pricing_pager)).getChildAt(0);
        assertEquals("maandag, 14 december", ((TextView) today.findViewById(R.id.parking_pricing_subtitle)).getText().toString());
        // Prices and opening times both nest their rows in a
        // parking_pricing_row_container_container; the child index picks the row, and
        // parking_pricing_row_part holds its text.
        ViewGroup prices = today.findViewById(R.id.parking_pricing_prices_container).findViewById(R.id.parking_pricing_row_container_container);
        assertEquals("€ 0,70 per 10 minuten", ((TextView) prices.getChildAt(0).findViewById(R.id.parking_pricing_row_part)).getText().toString());
        assertEquals("Dagkaart € 55,00", ((TextView) prices.getChildAt(1).findViewById(R.id.parking_pricing_row_part)).getText().toString());
        ViewGroup times = today.findViewById(R.id.parking_pricing_times_container).findViewById(R.id.parking_pricing_row_container_container);
        assertEquals("Inrijden vanaf 00:00 Inrijden tot 23:59.", ((TextView) times.getChildAt(0).findViewById(R.id.parking_pricing_row_part)).getText().toString());
    }

    @Test
    public void tappingAChargingPointShowsItsPlugsAndKeepsItAsFavourite() {
        startApp(server);
        app().filterRepository().resetMapFilter(true).toBlocking().first();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8975));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> ids(map, 3).contains("NL-QDX-0002"));

        // Group 3 together with the point id picks the charging-point marker, which is tapped at
        // its projected screen position.
        tap(activity, map, 3, "NL-QDX-0002");
        // Uses the same null guard as the garage panel, since the charging-point views appear only
        // after the tap.
        awaitUntil(() -> activity.findViewById(R.id.SHORT_INFO) != null
                && "Snelstroom".contentEquals(text(activity, R.id.SHORT_INFO)));
        assertTrue(text(activity, R.id.ADDRESS_LABEL).toString().startsWith("Nieuwmarkt 20"));
        ViewGroup plugs = activity.findViewById(R.id.PLUG_GROUPS_CONTAINER);
        // There is one child per plug group, in the order checked below.
        assertEquals(2, plugs.getChildCount());
        assertEquals("150kW", ((TextView) plugs.getChildAt(0).findViewById(R.id.MAX_POWER)).getText().toString());
        assertEquals("50kW", ((TextView) plugs.getChildAt(1).findViewById(R.id.MAX_POWER)).getText().toString());

        // The favourite is asserted straight after the click with no polling, so it must be stored
        // during the click itself.
        activity.findViewById(R.id.FAVORITE_CHECKBOX).performClick();
        assertTrue(AppPreferences.getFavoriteChargingPoints().contains("NL-QDX-0002"));

        // ACTION_CALL needs the CALL_PHONE permission, so the permission is granted before the
        // phone value is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.PHONE_CONTAINER).findViewById(R.id.VALUE).performClick();
        // Takes and removes the next intent that the activity started, as recorded by
        // Robolectric's shadow.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0201112233", call.getData().toString());
    }

    // ---- the app's start

    static List<String> ids(GoogleMap map, int group) {
        // Collects the ids of all markers in one cluster group in getMarkers order, so callers
        // comparing with equals also check the order.
        List<String> ids = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == group) {
                ids.add(id(marker));
            }
        }
        return ids;
    }

    /** Taps the marker of the group whose data has the id, where the map draws it. */
    private static void tap(MapActivity activity, GoogleMap map, int group, String id) {
        // If several markers match, the last one in getMarkers order is tapped; callers first wait
        // until the marker is present, since otherwise target stays null.
        Marker target = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == group && id.equals(id(marker))) {
                target = marker;
            }
        }
        tapAt(activity, map, target.getPosition());
    }

    private static String id(Marker marker) {
        Object data = marker.getData();
        // Garages give their numeric id as a string and charging points give their point id; any
        // other data gives null, which never equals a requested id.
        return data instanceof ParkingGarage ? String.valueOf(((ParkingGarage) data).getId())
                : data instanceof ChargingPoint ? ((ChargingPoint) data).getPointId() : null;
    }
}
