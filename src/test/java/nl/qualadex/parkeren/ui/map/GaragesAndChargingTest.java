package nl.qualadex.parkeren.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import ev.charging.ChargingPoint;
import garages.ParkingGarage;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

/** The map's garages and charging points (jobs J8, J9, J14, J15) from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GaragesAndChargingTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void garagesNearTheCameraAreMarked() {
        startApp();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3752, 4.8962));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> ids(map, 1).contains("5"));
        System.out.println("garages " + ids(map, 1));
    }

    @Test
    public void tappingAGarageShowsItsSheet() {
        startApp();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3752, 4.8962));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> ids(map, 1).contains("5"));
        tap(activity, map, 1, "5");
        awaitUntil(() -> activity.findViewById(R.id.garage_name) != null
                && "Parkeergarage Centrum".contentEquals(text(activity.findViewById(R.id.garage_name))));
        awaitUntil(() -> "120".contentEquals(text(activity.findViewById(R.id.garage_availability_count))));
        dump(activity.findViewById(R.id.bottomsheet_fragment_container), "");
    }

    @Test
    public void tappingAChargingPointShowsItsSheet() {
        startApp();
        app().filterRepository().resetMapFilter(true).toBlocking().first();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8975));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> ids(map, 3).contains("NL-QDX-0002"));
        tap(activity, map, 3, "NL-QDX-0002");
        awaitUntil(() -> activity.findViewById(R.id.ADDRESS_LABEL) != null
                && text(activity.findViewById(R.id.ADDRESS_LABEL)).length() > 0);
        dump(activity.findViewById(R.id.bottomsheet_fragment_container), "");
    }

    @Test
    public void chargingPointsAndClustersInView() {
        startApp();
        app().filterRepository().resetMapFilter(true).toBlocking().first();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8975));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> ids(map, 3).contains("NL-QDX-0001"));
        System.out.println("points " + ids(map, 3));
        MapActivity wide = start(MapActivity.Companion.newIntent(context));
        GoogleMap wideMap = awaitMap(wide);
        drag(wide, 0, 10);
        awaitUntil(() -> !ids(wideMap, 3).isEmpty());
        for (Marker m : wideMap.getMarkers()) if (m.getClusterGroup() == 3) System.out.println("cluster " + m.getData());
    }

    // ---- the app's start

    private AppComponent app() {
        return AndroidApplication.getInstance().getAppComponent();
    }

    private void startApp() {
        server.server.setClock(ZonedDateTime.of(2026, 12, 14, 10, 0, 0, 0, ZoneId.systemDefault()));
        app().apiSettingsRepository().fetchApiSettings().toBlocking().first();
        app().appPreferences().loadTranslations().toBlocking().first();
    }

    private MapActivity start(Intent intent) {
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    private GoogleMap awaitMap(MapActivity activity) {
        awaitUntil(() -> activity.getGoogleMap() != null);
        return activity.getGoogleMap();
    }

    private static List<String> ids(GoogleMap map, int group) {
        List<String> ids = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == group) {
                ids.add(id(marker));
            }
        }
        return ids;
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private static CharSequence text(View view) {
        return ((TextView) view).getText();
    }

    /** Taps the marker of the group whose data has the id, where the map draws it. */
    private static void tap(MapActivity activity, GoogleMap map, int group, String id) {
        Marker target = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == group && id.equals(id(marker))) {
                target = marker;
            }
        }
        Point point = map.getProjection().toScreenLocation(target.getPosition());
        View mapView = ((ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String id(Marker marker) {
        Object data = marker.getData();
        return data instanceof ParkingGarage ? String.valueOf(((ParkingGarage) data).getId())
                : data instanceof ChargingPoint ? ((ChargingPoint) data).getPointId() : null;
    }

    private static void drag(MapActivity activity, int dx, int dy) {
        View mapView = ((ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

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
