/*
 * Runs the app's cold start from the launcher under Robolectric, one screen at a time, against the
 * server held by ServerRule. Each step launches the activity that the previous screen asked for,
 * which it reads from the shadow application's queue of started intents. launch builds and sets up
 * an activity from an intent, and awaitStarted takes the next queued intent through await. await
 * idles the main looper and sleeps until its probe returns non-null or 15 seconds pass. The
 * assertions compare visible texts, so they depend on the translations the app fetches from the
 * server, and the first-run flag is reset after every test.
 */
package nl.qualadex.parkeren.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.log.AppPreferences;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.map.MapActivity;
import nl.qualadex.parkeren.ui.permissions.PermissionsActivity;
import nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentActivity;

/**
 * The start from the launcher against the stand-in server: splash chain, consent,
 * permissions, the choice of the first screen, all texts from the translations.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a new rule; tests
     * reach its server's state through server.server, such as the consent stored per device or a
     * version rule.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Robolectric's application for the running test; the started-activity queue, granted
     * permissions and the app component are all read through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** AppPreferences keeps its SharedPreferences in a static field, which outlives a test's application. */
    @After
    public void forgetRuns() {
        // Without this reset a test that completes the flow leaves the flag false, and the next
        // test would skip the first-run screens.
        AppPreferences.setFirstRun(true);
    }

    @Test
    public void firstRunGoesFromSplashThroughConsentAndPermissionsToTheMapAndTheNextStartStraightToIt() {
        // The package's launch intent names the launcher activity, so the flow starts where a tap
        // on the app icon would start it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher);
        // On a first run the splash asks for consent before anything else; awaitStarted fails at
        // once if a different activity is started.
        Intent consent = awaitStarted(PrivacyConsentActivity.class);

        Activity consentScreen = launch(consent);
        assertEquals("Privacy", text(consentScreen, R.id.privacy_title));
        assertEquals("Akkoord", text(consentScreen, R.id.privacy_accept_btn));
        assertTrue(text(consentScreen, R.id.privacy_text).startsWith("Wij gebruiken uw locatie"));
        // Accepting starts SplashActivity again and sends the consent to the server, which then
        // holds 3 for this device's UUID.
        consentScreen.findViewById(R.id.privacy_accept_btn).performClick();
        Intent splash = awaitStarted(SplashActivity.class);
        String device = ((AndroidApplication) app).getAppComponent().apiSettingsRepository().getDeviceUUID();
        assertEquals(Integer.valueOf(3), server.server.consentOf(device));

        // The splash is launched from the intent the consent screen queued, and this time it moves
        // on to the permission pages.
        launch(splash);
        Activity permissions = launch(awaitStarted(PermissionsActivity.class));
        assertEquals("Uw locatie", visiblePageText(permissions, R.id.permission_page_layout_title));
        // The first page's button makes the activity request location access with request code 88;
        // Robolectric records the request and shows no system dialog.
        clickPageButton(permissions);
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        assertEquals(88, request.requestCode);
        // Robolectric does not deliver a permission answer by itself, so the permissions are
        // granted in the shadow and onRequestPermissionsResult is called by hand with the same
        // code and permissions.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.onRequestPermissionsResult(88, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling lets the pager move to its next page before that page's title is read.
        idle();
        assertEquals("Welkom", visiblePageText(permissions, R.id.permission_page_layout_title));
        clickPageButton(permissions);

        Intent map = awaitStarted(MapActivity.class);
        // The flags must match exactly, and any extra flag fails; CLEAR_TASK with NEW_TASK leaves
        // the map as the only screen in its task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, map.getFlags());
        // Finishing the flow clears the first-run flag, so later starts take the short path.
        assertTrue(!AppPreferences.isFirstRun());

        // the second start: this device has accepted the text
        shadowOf(app).clearNextStartedActivities();
        // The server already holds this device's consent, so the splash goes straight to the map
        // without showing consent or permission screens.
        launch(launcher);
        awaitStarted(MapActivity.class);
        // another device on the same server is asked
        app.getSharedPreferences("com.qualadex.data.usecases.apiSettings.cache.apisettingscacheimpl", Context.MODE_PRIVATE)
                .edit().remove("com.qualadex.data.usecases.apiSettings.cache.apisettingscacheimpl.app.uuid").commit();
        // With the cached UUID removed, the app's device id is one the server holds no consent
        // for, so the splash asks for consent again.
        launch(launcher);
        awaitStarted(PrivacyConsentActivity.class);
    }

    @Test
    public void laterRunGoesStraightToTheMap() {
        // With the first-run flag false and EXTRA_START set to true, the splash starts the map
        // directly, with no consent screen in between.
        AppPreferences.setFirstRun(false);
        Intent start = new Intent(app, SplashActivity.class).putExtra("SplashActivity.EXTRA_START", true);
        launch(start);
        awaitStarted(MapActivity.class);
    }

    @Test
    public void offlineShowsTheRetryText() {
        // A run with a network first, which brings the translations in.
        launch(new Intent(app, SplashActivity.class));
        // Reaching the consent screen shows that this online run finished before the network is
        // taken away.
        awaitStarted(PrivacyConsentActivity.class);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection when the splash is launched again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch(new Intent(app, SplashActivity.class));
        assertEquals("Geen internetverbinding. Controleer uw verbinding en probeer het opnieuw.",
                text(splash, R.id.splash_notification_textview));
    }

    @Test
    public void forcedUpdateShowsTheExitDialog() {
        // The rule is set before the splash starts, so the version check made at start sees it.
        server.server.setVersionRule("Android", "6.0.0", "6.0.0", null);
        launch(new Intent(app, SplashActivity.class));
        // The dialog appears only after the version check answers, so the probe returns null until
        // a dialog exists and is showing.
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Update vereist", text(dialog, R.id.custom_popup_title));
        assertEquals("Deze versie wordt niet meer ondersteund. Werk de app bij om verder te gaan.",
                text(dialog, R.id.custom_popup_text));
        assertEquals("Nu installeren", text(dialog, R.id.custom_popup_text_positive_btn));
        // The dialog stops the flow, so no activity has been started.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    /**
     * Reading the class from the intent's component lets one helper open whatever screen the app
     * asked for; setup runs create, start and resume, and idle then runs the work they posted.
     */
    private Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call moves one step along
     * the flow; failing on a wrong class checks the order of screens at once and avoids waiting
     * for a timeout.
     */
    private Intent awaitStarted(Class<? extends Activity> type) {
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                fail("started " + next.getComponent().getClassName() + " instead of " + type.getName());
            }
            return next;
        });
    }

    /** Runs the main looper until the probe answers, while the app's background work goes on. */
    private static <T> T await(Supplier<T> probe) {
        // The deadline is wall-clock time and each round sleeps 20 ms, which allows about 750
        // rounds before the timeout error.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted tasks, including results from background
        // threads, run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The view of the pager's current page: ViewPager adds page 0 first, then page 1 beside it. */
    private static android.view.View currentPage(Activity activity) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.permission_layout_viewpager);
        return pager.getChildAt(pager.getCurrentItem());
    }

    private static String visiblePageText(Activity activity, int id) {
        return ((TextView) currentPage(activity).findViewById(id)).getText().toString();
    }

    private static void clickPageButton(Activity activity) {
        // Idling after the click lets its effects, a page change or a permission request, happen
        // before the caller checks them.
        currentPage(activity).findViewById(R.id.permission_page_layout_btn).performClick();
        idle();
    }
}
