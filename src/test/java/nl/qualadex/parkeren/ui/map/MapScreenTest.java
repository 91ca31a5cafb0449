package nl.qualadex.parkeren.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.androidmapsextensions.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private static final String CARD = "3060041234567890123";
    private static final String PASSWORD = "welkom01";

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void showLog() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void opensWithTheCardsOverviewAndTheSelectedPlate() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.intentForCard(context, CARD, "AB123C"));

        awaitUntil(() -> "1".contentEquals(text(activity, R.id.new_detail_cards_number)));
        assertEquals("2", text(activity, R.id.new_detail_plates_number).toString());
        assertEquals("AB123C", text(activity, R.id.feature_title).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawer_signed_menu).getVisibility());
        GoogleMap map = awaitMap(activity);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(52.14534, camera.target.latitude, 1e-6);
        assertEquals(5.39083, camera.target.longitude, 1e-6);
        assertEquals(8.4f, camera.zoom, 1e-3);
    }

    @Test
    public void draggingShowsTheZonesAndFaresAroundTheCamera() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3738, 4.8935));
        GoogleMap map = awaitMap(activity);

        drag(activity, 0, 40);
        awaitUntil(() -> sellingPointIds(map).containsAll(java.util.Arrays.asList("1001", "1002", "2001")));
        awaitUntil(() -> "Damrak".contentEquals(text(activity, R.id.zone_info_title)));
        assertEquals("€ 6,00/uur", text(activity, R.id.zone_info_tariff).toString());
        assertEquals("tot 19.00 uur", text(activity, R.id.zone_info_description).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.top_error).getVisibility());

        // zoomed out (the country's centre): no fares, a hint to zoom in
        MapActivity wide = start(MapActivity.Companion.newIntent(context));
        awaitMap(wide);
        drag(wide, 0, 40);
        assertEquals("Zoom verder in om de tarieven te zien.", text(wide, R.id.top_error).toString());
        assertEquals(View.VISIBLE, wide.findViewById(R.id.top_error).getVisibility());
    }

    @Test
    public void tappingASellingPointShowsItsZoneFareAndWarnings() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8955));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> sellingPointIds(map).contains("1002"));

        tap(activity, map, "1002");
        awaitUntil(() -> "Nieuwmarkt".contentEquals(text(activity, R.id.zone_info_title)));
        assertEquals("€ 6,00/uur", text(activity, R.id.zone_info_tariff).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet_coordinator).getVisibility());
        assertEquals("Start parkeren", text(activity, R.id.start_button).toString());
        android.widget.LinearLayout warnings = activity.findViewById(R.id.top_notifications);
        assertEquals(View.VISIBLE, warnings.getVisibility());
        assertEquals("U mag hier maximaal 3 uur parkeren.",
                ((TextView) warnings.getChildAt(0).findViewById(R.id.top_notification_value)).getText().toString());
    }

    // ---- the app's start: its settings, a card logged in, the map opened by an intent of the app

    private AppComponent app() {
        return AndroidApplication.getInstance().getAppComponent();
    }

    private void logIn() {
        // a Monday morning: the zones' day fares apply
        server.server.setClock(java.time.ZonedDateTime.of(2026, 12, 14, 10, 0, 0, 0, java.time.ZoneId.systemDefault()));
        app().apiSettingsRepository().fetchApiSettings().toBlocking().first();
        app().appPreferences().loadTranslations().toBlocking().first();
        app().cardRepository().authenticateUserCard(CARD, PASSWORD).toBlocking().first();
    }

    private MapActivity start(android.content.Intent intent) {
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        return controller.get();
    }

    private GoogleMap awaitMap(MapActivity activity) {
        awaitUntil(() -> activity.getGoogleMap() != null);
        return activity.getGoogleMap();
    }

    /** Drags the map by (dx, dy) pixels with the finger, then lets it settle. */
    private static void drag(MapActivity activity, int dx, int dy) {
        View mapView = ((android.view.ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE,
                    x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // the map layout tells the drag has settled after 0.8 s (at street zoom) on the wall clock
        sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
    }

    /** Taps the selling point's marker where the map draws it. */
    private static void tap(MapActivity activity, GoogleMap map, String sellingPointId) {
        com.google.android.gms.maps.model.LatLng position = null;
        for (com.androidmapsextensions.Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == 2
                    && sellingPointId.equals(marker.<zones.ParkingZone>getData().getSellingPoint().getId())) {
                position = marker.getPosition();
            }
        }
        android.graphics.Point point = map.getProjection().toScreenLocation(position);
        View mapView = ((android.view.ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.List<String> sellingPointIds(GoogleMap map) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.androidmapsextensions.Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == 2) {
                ids.add(marker.<zones.ParkingZone>getData().getSellingPoint().getId());
            }
        }
        return ids;
    }

    private static CharSequence text(MapActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** Runs the main looper until the condition holds, while background work (the server) answers. */
    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
