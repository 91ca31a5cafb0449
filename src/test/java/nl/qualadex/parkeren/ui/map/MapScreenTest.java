/*
 * Robolectric tests of MapActivity through its entry intents: the camera and drawer after opening,
 * zone fares and selling points after a drag, taps on selling points, the tinted zone tile,
 * logging out, drawer entries, deep links, the legend dialog and the hand-off to a navigation app.
 * The static helpers below are shared with GaragesAndChargingTest, and the tests call them in a
 * fixed order. First startApp or logIn prepares the server and repositories, then start builds the
 * activity, then awaitMap waits for its map, and only after that do drag, tap or tapAt send touch
 * events. awaitUntil does the waiting by alternating main-looper idling with short real sleeps.
 */
package nl.qualadex.parkeren.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.di.AppComponent;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.about.AboutActivity;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.inbox.InboxActivity;
import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;
import nl.qualadex.parkeren.ui.settings.SettingsActivity;
import nl.qualadex.parkeren.ui.transactions.TransactionsActivity;

import zones.ParkingZone;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    /**
     * The card number and password that logIn authenticates; afterwards the app holds this one
     * card, as the cards-overview test counts.
     */
    private static final String CARD = "3060041234567890123";
    private static final String PASSWORD = "welkom01";

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void opensWithTheCardsOverviewAndTheSelectedPlate() {
        logIn();
        // Opens the map for this card with the given plate selected; the plate shows as the
        // feature title.
        MapActivity activity = start(MapActivity.Companion.intentForCard(context, CARD, "AB123C"));

        // The card count is polled because the overview fills in after start; the other fields are
        // then asserted directly.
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
        // Uses containsAll, so further selling points around the camera do not fail the test.
        awaitUntil(() -> sellingPointIds(map).containsAll(Arrays.asList("1001", "1002", "2001")));
        awaitUntil(() -> "Damrak".contentEquals(text(activity, R.id.zone_info_title)));
        assertEquals("€ 6,00/uur", text(activity, R.id.zone_info_tariff).toString());
        assertEquals("tot 19.00 uur", text(activity, R.id.zone_info_description).toString());
        // At this zoom the top error bar stays hidden; the wide map below shows it instead.
        assertEquals(View.GONE, activity.findViewById(R.id.top_error).getVisibility());

        // zoomed out (the country's centre): no fares, a hint to zoom in
        MapActivity wide = start(MapActivity.Companion.newIntent(context));
        awaitMap(wide);
        drag(wide, 0, 40);
        // Asserted without polling, so the hint must already be shown when drag's settle wait
        // ends.
        assertEquals("Zoom verder in om de tarieven te zien.", text(wide, R.id.top_error).toString());
        assertEquals(View.VISIBLE, wide.findViewById(R.id.top_error).getVisibility());
    }

    @Test
    public void aMapOpenedAtAPlaceShowsItsZonesWithoutADrag() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.374, 4.8975));
        GoogleMap map = awaitMap(activity);

        // There is no drag at all: opening at a place must load its selling points and fare on its
        // own.
        awaitUntil(() -> sellingPointIds(map).contains("1002"));
        awaitUntil(() -> "€ 6,00/uur".contentEquals(text(activity, R.id.zone_info_tariff)));
    }

    @Test
    public void tappingASellingPointShowsItsZoneFareAndWarnings() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, 52.3735, 4.8955));
        GoogleMap map = awaitMap(activity);
        drag(activity, 0, 10);
        awaitUntil(() -> sellingPointIds(map).contains("1002"));

        // Taps at the projected screen position of the group-2 marker whose selling point has id
        // 1002.
        tap(activity, map, "1002");
        awaitUntil(() -> "Nieuwmarkt".contentEquals(text(activity, R.id.zone_info_title)));
        assertEquals("€ 6,00/uur", text(activity, R.id.zone_info_tariff).toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet_coordinator).getVisibility());
        assertEquals("Start parkeren", text(activity, R.id.start_button).toString());
        // Warnings are rows in this layout; the first row carries the maximum-stay text in
        // top_notification_value.
        LinearLayout warnings = activity.findViewById(R.id.top_notifications);
        assertEquals(View.VISIBLE, warnings.getVisibility());
        assertEquals("U mag hier maximaal 3 uur parkeren.",
                ((TextView) warnings.getChildAt(0).findViewById(R.id.top_notification_value)).getText().toString());
    }

    /**
     * NATIVE graphics mode makes Robolectric decode bitmaps into real pixels, which the getPixel
     * call below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theActiveAreaIsTintedOverTheMap() throws Exception {
        logIn();
        double lat = 52.3725, lng = 4.8925;
        MapActivity activity = start(MapActivity.Companion.locationIntent(context, lat, lng));
        GoogleMap map = awaitMap(activity);

        // the tile of the server's WMS layer under the zone, at the camera's zoom level
        int zoom = (int) Math.floor(map.getCameraPosition().zoom);
        // Gives the tiles per side at this zoom as 2^zoom, for example 32768 at zoom 15.
        double n = 1 << zoom;
        // Longitude maps linearly onto tile columns: at zoom 15 this longitude gives tx of about
        // 16829.33, so column 16829.
        double tx = (lng + 180) / 360 * n;
        // Web Mercator row, counted down from the north edge: (1 − ln(tan φ + 1/cos φ)/π)/2 · n;
        // the fractional parts of tx and ty place the point inside its tile.
        double ty = (1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * n;
        // Builds the key as zoom/x/y, the form under which tile() looks the tile up in each
        // overlay's map.
        String key = zoom + "/" + (int) tx + "/" + (int) ty;
        // Polls until some overlay holds the tile, then reads it once more for use.
        awaitUntil(() -> tile(map, key) != null);
        Tile tile = tile(map, key);
        Bitmap bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
        // Picks the pixel under the point from the fractional parts; for example, a column
        // fraction of 0.33 in a 256-pixel-wide tile gives x 84.
        int pixel = bitmap.getPixel((int) ((tx % 1) * tile.width), (int) ((ty % 1) * tile.height));
        // the zone's colour, B3FF9900
        assertEquals(0xB3, Color.alpha(pixel), 2);
        assertEquals(0xFF, Color.red(pixel), 2);
        assertEquals(0x99, Color.green(pixel), 2);
        assertEquals(0x00, Color.blue(pixel), 2);
    }

    @Test
    public void loggingOutAllCardsShowsTheSignedOutDrawer() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        // The signed-in menu is polled, since it becomes visible after start returns.
        awaitUntil(() -> activity.findViewById(R.id.drawer_signed_menu).getVisibility() == View.VISIBLE);

        // Opens the drawer with the menu button, then clicks log out, which asks for confirmation
        // in a dialog.
        activity.findViewById(R.id.menu_button).performClick();
        activity.findViewById(R.id.drawer_signed_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Afmelden", ((TextView) confirm.findViewById(R.id.custom_popup_title)).getText().toString());
        // After confirming, the signed-out menu replaces the signed-in one and the card store ends
        // up empty.
        confirm.findViewById(R.id.custom_popup_text_positive_btn).performClick();

        awaitUntil(() -> activity.findViewById(R.id.drawer_not_signed_menu).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_signed_menu).getVisibility());
        assertTrue(app().cardRepository().getCardsFromEntities().toBlocking().first().isEmpty());
    }

    @Test
    public void theDrawersEntriesOpenTheirScreens() {
        // Calls startApp without logIn, so the app holds no card and shows the signed-out drawer.
        startApp(server);
        MapActivity signedOut = start(MapActivity.Companion.newIntent(context));
        awaitUntil(() -> signedOut.findViewById(R.id.drawer_not_signed_menu).getVisibility() == View.VISIBLE);
        assertEquals(MultiLoginActivity.class.getName(),
                opened(signedOut, R.id.drawer_not_signed_login));

        // Logs in within the same test and opens a fresh activity, which now shows the signed-in
        // entries.
        logIn();
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        awaitUntil(() -> activity.findViewById(R.id.drawer_signed_menu).getVisibility() == View.VISIBLE);
        // Each click starts one activity, and opened consumes its intent, so each following check
        // sees only its own entry's intent.
        assertEquals(CardManagementActivity.class.getName(),
                opened(activity, R.id.drawer_vehicle_management_wrapper));
        assertEquals(TransactionsActivity.class.getName(),
                opened(activity, R.id.drawer_signed_transactions));
        assertEquals(SettingsActivity.class.getName(),
                opened(activity, R.id.drawer_signed_settings));
        assertEquals(InboxActivity.class.getName(),
                opened(activity, R.id.drawer_signed_inbox));
        assertEquals(AboutActivity.class.getName(),
                opened(activity, R.id.drawer_signed_about));
    }

    @Test
    public void aDeepLinkOpensItsTarget() {
        logIn();
        // deeplinkIntent takes a target name and a URI; the transactions link should lead to
        // starting TransactionsActivity.
        MapActivity transactions = start(MapActivity.Companion.deeplinkIntent(context, "transactions", "parkeren://transactions"));
        // peekNextStartedActivity looks without consuming the intent, which getNextStartedActivity
        // then takes.
        awaitUntil(() -> shadowOf(transactions).peekNextStartedActivity() != null);
        assertEquals(TransactionsActivity.class.getName(),
                shadowOf(transactions).getNextStartedActivity().getComponent().getClassName());

        MapActivity menu = start(MapActivity.Companion.deeplinkIntent(context, "menu", "parkeren://menu"));
        // Checked right after start with no polling, so the menu link must already have opened the
        // drawer at the start edge.
        assertTrue(((DrawerLayout) menu.findViewById(R.id.drawer_layout))
                .isDrawerOpen(Gravity.START));
    }

    @Test
    public void theInfoButtonShowsTheLegend() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.newIntent(context));

        // The legend is a DialogFragment, found below by the tag InfoDialogFragment.
        activity.findViewById(R.id.info_button).performClick();
        DialogFragment legend = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
        assertEquals("Legenda",
                ((TextView) legend.getView().findViewById(R.id.map_info_title)).getText().toString());
        legend.getView().findViewById(R.id.map_info_close).performClick();
        // The dismissal after the close click runs as a fragment transaction on the main looper;
        // idling lets the fragment leave the manager before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment") == null);
    }

    @Test
    public void navigatingToAPointHandsItToTheNavigationApp() {
        logIn();
        MapActivity activity = start(MapActivity.Companion.newIntent(context));
        // without a navigation app nothing starts
        activity.openNavigation(52.3752, 4.8962, "d");
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // The intent the app should build; addResolveInfoForIntent matches on it, so the action,
        // URI and package must equal the app's.
        Intent navigation = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=52.3752,4.8962&mode=d"))
                .setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(navigation, maps);
        activity.openNavigation(52.3752, 4.8962, "d");
        // Now the intent resolves and is started, carrying the coordinates and the mode in its URI
        // and the maps package as its target.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("google.navigation:q=52.3752,4.8962&mode=d", started.getData().toString());
        assertEquals("com.google.android.apps.maps", started.getPackage());
    }

    // ---- the app's start: its settings, a card logged in, the map opened by an intent of the app

    static AppComponent app() {
        // The dependency component of the running application, through which the tests reach its
        // repositories.
        return AndroidApplication.getInstance().getAppComponent();
    }

    /** What the app's start does before the map: the server's settings and the texts. */
    static void startApp(ServerRule server) {
        // a Monday morning: the zones' day fares apply
        server.server.setClock(ZonedDateTime.of(2026, 12, 14, 10, 0, 0, 0, ZoneId.systemDefault()));
        // toBlocking().first() waits for each call, so settings and translations are loaded before
        // start builds any activity.
        app().apiSettingsRepository().fetchApiSettings().toBlocking().first();
        app().appPreferences().loadTranslations().toBlocking().first();
    }

    private void logIn() {
        startApp(server);
        // Runs after startApp, so the server clock and settings are in place before the card is
        // authenticated.
        app().cardRepository().authenticateUserCard(CARD, PASSWORD).toBlocking().first();
    }

    static MapActivity start(Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist when this returns.
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class, intent).setup();
        return controller.get();
    }

    static GoogleMap awaitMap(MapActivity activity) {
        // The map arrives asynchronously, so getGoogleMap is polled until it is not null.
        awaitUntil(() -> activity.getGoogleMap() != null);
        return activity.getGoogleMap();
    }

    /** Drags the map by (dx, dy) pixels with the finger, then lets it settle. */
    static void drag(MapActivity activity, int dx, int dy) {
        // Touches go to the first child of the map container, the view the map draws in.
        View mapView = ((ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Sends five moves 10 ms apart, each a fifth further along: for dy 10 the finger is at
            // y + 2, 4, 6, 8 and 10.
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // the map layout tells the drag has settled after 0.8 s (at street zoom) on the wall clock
        sleep(900);
        // Sleeps in real time for the wall-clock check, then advances the looper's clock by the
        // same 900 ms so that delayed main-thread messages run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** Taps the selling point's marker where the map draws it. */
    static void tap(MapActivity activity, GoogleMap map, String sellingPointId) {
        // The last group-2 marker whose selling point id matches supplies the position; callers
        // wait for the marker first.
        LatLng position = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == 2
                    && sellingPointId.equals(marker.<ParkingZone>getData().getSellingPoint().getId())) {
                position = marker.getPosition();
            }
        }
        tapAt(activity, map, position);
    }

    /** Taps the map where it draws the position. */
    static void tapAt(MapActivity activity, GoogleMap map, LatLng position) {
        // Converts the position into the map view's screen pixels through the current projection.
        Point point = map.getProjection().toScreenLocation(position);
        View mapView = ((ViewGroup) activity.findViewById(R.id.map)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        // Down and up come 50 ms apart at one point, well under the long-press timeout, so the map
        // sees a tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        // Runs the main looper so that the tap's handlers finish before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tile the map holds in its overlays (the stand-in map keeps them out of sight: read by reflection). */
    @SuppressWarnings("unchecked")
    private static Tile tile(GoogleMap map, String key) {
        try {
            // Reads GoogleMap's private tileOverlays list through reflection.
            Field overlays = GoogleMap.class.getDeclaredField("tileOverlays");
            overlays.setAccessible(true);
            for (Object overlay : (List<Object>) overlays.get(map)) {
                // Each overlay holds a private map of tiles keyed zoom/x/y.
                Field tiles = overlay.getClass().getDeclaredField("tiles");
                tiles.setAccessible(true);
                // Reads under the overlay's own monitor, so the read does not overlap code that
                // changes the map while holding that monitor.
                synchronized (overlay) {
                    Object tile = ((Map<String, Object>) tiles.get(overlay)).get(key);
                    if (tile != null) {
                        return (Tile) tile;
                    }
                }
            }
            // Returns null when no overlay holds the key, which lets awaitUntil keep polling.
            return null;
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test as an AssertionError, so callers
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Clicks a drawer entry and gives the screen it started. */
    private static String opened(MapActivity activity, int entry) {
        activity.findViewById(entry).performClick();
        // Expects the click to have started an intent with a component, and returns that
        // component's class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static List<String> sellingPointIds(GoogleMap map) {
        List<String> ids = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getClusterGroup() == 2) {
                // Group-2 markers carry ParkingZone data; the selling point id of each is
                // collected in getMarkers order.
                ids.add(marker.<ParkingZone>getData().getSellingPoint().getId());
            }
        }
        return ids;
    }

    static CharSequence text(MapActivity activity, int id) {
        // The view must exist and be a TextView, since it is cast and read without a check.
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** Runs the main looper until the condition holds, while background work (the server) answers. */
    static void awaitUntil(BooleanSupplier condition) {
        // Runs up to 200 rounds of idling the main looper and sleeping 20 ms, about four seconds
        // of real time, and stops early once the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // Checks once more after the loop and fails with this message if the condition still does
        // not hold.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, and the caller carries on.
            Thread.currentThread().interrupt();
        }
    }
}
