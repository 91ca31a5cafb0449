/*
 * Starts the app against the test server through MapScreenTest's helpers and opens MapActivity at
 * given coordinates. It waits for the map, presses toolbar buttons, and checks markers or the
 * camera target. Markers are counted per cluster group: the garage switch empties group 1, and
 * charging points sit in group 3. Filter choices are stored, so a later MapActivity reads them
 * back. Every check polls with awaitUntil, because marker loads, geocoder answers and location
 * fixes arrive asynchronously.
 */
package nl.qualadex.parkeren.ui.map;

import static nl.qualadex.parkeren.ui.map.GaragesAndChargingTest.ids;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.app;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitMap;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitUntil;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.drag;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.start;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.di.AppComponent;
import app.filter.MapFilterDialog;
import app.log.AppPreferences;
import app.log.ResourceIds;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

/** The map's filter dialog, place search and "my location", from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FilterSearchLocationTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFilterHidesTheMarkersItLeavesOutAndIsKept() {
        startApp(server);
        // beside the garage "Parkeergarage Centrum"
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3752, 4.8962));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        // Markers are awaited only after the drag, once at least one garage is in group 1.
        awaitUntil(() -> markers(map, 1) > 0);

        MapFilterDialog filter = openFilter(activity);
        SwitchCompat garages = garageSwitch(filter);
        assertTrue(garages.isChecked());
        // The click turns garages off; closing the dialog applies the filter, after which group 1
        // must be empty.
        garages.performClick();
        filter.getView().findViewById(ResourceIds.closeButton).performClick();
        awaitUntil(() -> markers(map, 1) == 0);

        // kept for the next map
        MapActivity again = start(MapActivity.Companion.newIntent(context));
        // A fresh map opens the filter with garages still unchecked, which shows that the choice
        // was stored and not only held by the first activity.
        assertFalse(garageSwitch(openFilter(again)).isChecked());

        // only favourites: of the two charging points, the one kept as favourite
        app().filterRepository().resetMapFilter(true).toBlocking().first();
        AppPreferences.setFavoriteChargingPoints(Collections.singleton("NL-QDX-0002"));
        MapActivity charging = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8975));
        GoogleMap chargingMap = awaitMap(charging);
        // Before the favourites switch, both charging points show as two markers in group 3.
        awaitUntil(() -> markers(chargingMap, 3) == 2);
        filter = openFilter(charging);
        filter.getView().findViewById(ResourceIds.filter_only_favorites).findViewById(ResourceIds.filter_option_switch).performClick();
        filter.getView().findViewById(ResourceIds.closeButton).performClick();
        // Only NL-QDX-0002 is left, the one stored as a favourite.
        awaitUntil(() -> ids(chargingMap, 3).equals(Collections.singletonList("NL-QDX-0002")));
    }

    @Test
    public void aPlaceFoundByNameMovesTheCamera() throws Exception {
        startApp(server);
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        GoogleMap map = awaitMap(activity);
        Address dam = new Address(new Locale("nl", "NL"));
        dam.setFeatureName("Dam");
        dam.setLocality("Amsterdam");
        dam.setLatitude(52.3731);
        dam.setLongitude(4.8926);
        EditText input = activity.findViewById(R.id.input_field);
        LinearLayout results = activity.findViewById(R.id.bottom_results);
        activity.findViewById(R.id.search_button).performClick();

        // the geocoder knows nothing yet
        input.setText("Da");
        awaitUntil(() -> results.getChildCount() > 0);
        assertEquals("Geen resultaten gevonden.", ((TextView) results.getChildAt(0)).getText().toString());

        // From here the geocoder answers with the Dam address, and the row shows the feature name
        // and locality joined by a comma.
        shadowOf(geocoder()).setFromLocation(Collections.singletonList(dam));
        input.setText("Dam");
        awaitUntil(() -> ((TextView) results.getChildAt(0)).getText().toString().equals("Dam, Amsterdam"));

        results.getChildAt(0).performClick();
        // The camera target is a double reached through a camera move, so it is compared within
        // 1e-6.
        awaitUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 52.3731) < 1e-6);
        assertEquals(4.8926, map.getCameraPosition().target.longitude, 1e-6);
    }

    @Test
    public void myLocationCentresTheCamera() {
        startApp(server);
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        GoogleMap map = awaitMap(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.0907);
        here.setLongitude(5.1214);

        activity.findViewById(R.id.my_location_disabled).performClick();
        // Idling runs the work posted by the click before the location is simulated, so the fix
        // arrives after the app has asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locationManager).simulateLocation(here);
        awaitUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 52.0907) < 1e-6);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(5.1214, camera.target.longitude, 1e-6);
    }

    @Test
    public void withLocationOffMyLocationAsksToTurnItOn() {
        startApp(server);
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        awaitMap(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted but location is off, so the button must lead to the settings route
        // instead of a fix.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);

        activity.findViewById(R.id.my_location_disabled).performClick();
        // The app first makes an IntentSender request; the next started activity must then be the
        // location settings screen.
        awaitUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    // ---- helpers

    /** Opens the filter dialog from the map's toolbar, once it shows the stored filter. */
    private static MapFilterDialog openFilter(MapActivity activity) {
        // The dialog is a fragment tagged "filter", and idling runs its transaction so that
        // findFragmentByTag can find it.
        activity.findViewById(R.id.filter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapFilterDialog dialog = (MapFilterDialog) activity.getSupportFragmentManager().findFragmentByTag("filter");
        // bound once the stored filter is read
        awaitUntil(() -> ((TextView) dialog.getView().findViewById(ResourceIds.filter_range_title)).length() > 0);
        return dialog;
    }

    private static SwitchCompat garageSwitch(MapFilterDialog dialog) {
        // Each option row holds its own switch, so the garage switch is looked up inside the
        // garage row.
        return dialog.getView().findViewById(ResourceIds.filter_garage).findViewById(ResourceIds.filter_location_switch);
    }

    /** The geocoder that the app's Places client asks (the client keeps it to itself). */
    private Geocoder geocoder() throws ReflectiveOperationException {
        // Reflection reads the repository's private placesClient field and then that client's
        // geocoder field, so the test programs the same Geocoder instance the app queries.
        // Renaming either field makes this throw NoSuchFieldException.
        Object repository = app().placeRepository();
        Field client = repository.getClass().getDeclaredField("placesClient");
        client.setAccessible(true);
        Object placesClient = client.get(repository);
        Field geocoder = placesClient.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        return (Geocoder) geocoder.get(placesClient);
    }

    /**
     * Counts every marker whose cluster group equals the given group; the count is 0 when the map
     * has none.
     */
    private static int markers(GoogleMap map, int group) {
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == group) {
                count++;
            }
        }
        return count;
    }
}
