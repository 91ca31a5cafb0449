/*
 * Signs cards in through the app's card repository, then opens SettingsActivity. The tests check
 * per-card switch states, saving on pause through UpdateSettingsIntentService, that nothing is
 * saved when no card is signed in, and the round trip of the reminder-interval picker. graph is
 * the application's component, taken in setUp and shared by login and account; account reads saved
 * settings back from the server's account endpoint using the card's cookie. Every wait goes
 * through await, which idles the main looper and polls a probe until it returns non-null or 15
 * seconds pass.
 */
package nl.qualadex.parkeren.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.AppComponent;
import app.log.AppPreferences;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.CardPagerAdapter;
import nl.qualadex.parkeren.ui.settings.pushInterval.PushIntervalActivity;

/**
 * The settings screen against the stand-in server: each card's notification settings, saving
 * on leaving and the reminder interval list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The first test tells the two cards apart by the adapter's card number, not by page order.
     */
    private static final String FUEL_CARD = "3060041234567890123";
    private static final String CHARGING_CARD = "7077123456789012";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppComponent graph;

    @Before
    public void setUp() {
        // The graph is the application's own component, so cards signed in through it are the ones
        // the settings screen sees.
        graph = ((AndroidApplication) app).getAppComponent();
        // Blocks until translations have loaded, so the Dutch texts compared below are the loaded
        // ones.
        graph.appPreferences().loadTranslations().toBlocking().first();
    }

    @Test
    public void eachCardShowsItsOwnSettings() {
        login(FUEL_CARD, "welkom01");
        login(CHARGING_CARD, "1234");
        Activity settings = open().get();
        ViewPager pager = settings.findViewById(R.id.card_carousel_viewpager);
        // await treats null as not yet, hence the ternary returning null rather than false; false
        // is non-null and would end the wait at once.
        await(() -> settings.findViewById(R.id.card_carousel).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(2, pager.getAdapter().getCount());

        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            // The details are awaited again after each page change before the switches are read.
            awaitDetails(settings);
            String card = ((CardPagerAdapter) pager.getAdapter()).getItem(page).getCardNumber();
            boolean fuel = card.equals(FUEL_CARD);
            assertTrue(checked(settings, R.id.settings_notification_switch_parktime));
            assertFalse(checked(settings, R.id.settings_notification_tariff_switch));
            assertEquals(fuel, checked(settings, R.id.settings_notification_switch_longtime));
            assertEquals(fuel, checked(settings, R.id.settings_email_switch_longtime));
            assertEquals(fuel ? View.VISIBLE : View.GONE, settings.findViewById(R.id.settings_email_edittext_layout).getVisibility());
            // The fuel card has the long-parking switches and email on, with a one-hour period.
            // The charging card has them off, its email field hidden, and fifteen minutes.
            assertEquals(fuel ? "j.jansen@example.nl" : "a.bakker@example.nl", text(settings, R.id.settings_email_edittext));
            assertEquals(fuel ? "1 uur" : "15 minuten", text(settings, R.id.settings_email_time_period_text));
        }
    }

    @Test
    public void aChangedSwitchIsOnTheServerAfterLeaving() throws Exception {
        login(FUEL_CARD, "welkom01");
        ActivityController<SettingsActivity> controller = open();
        Activity settings = controller.get();
        awaitDetails(settings);
        // The clicks only change the screen; the save is started by pausing the screen below.
        settings.findViewById(R.id.settings_notification_switch_driveaway).performClick();
        settings.findViewById(R.id.settings_notification_tariff_switch).performClick();

        controller.pause();
        // Robolectric records started services without running them, so the intent is taken from
        // the application's shadow and handled here; handleIntent runs the work on the test
        // thread.
        Intent store = shadowOf(app).getNextStartedService();
        assertEquals(UpdateSettingsIntentService.class.getName(), store.getComponent().getClassName());
        Robolectric.buildIntentService(UpdateSettingsIntentService.class, store).create().handleIntent();

        // the drive-away flag is on until set otherwise
        assertFalse(AppPreferences.isGeoNotificationEnabled(FUEL_CARD));
        // After the click turned the tariff switch on, the server lists TARIFF_CHANGED with push
        // only and STILL_PARKED with push and email.
        JsonObject preferences = account(FUEL_CARD).getAsJsonObject("notification_preferences");
        assertEquals("[\"push\"]", preferences.get("TARIFF_CHANGED").toString());
        assertEquals("[\"push\",\"email\"]", preferences.get("STILL_PARKED").toString());
    }

    @Test
    public void leavingBeforeAnyCardIsLoadedSavesNothing() {
        ActivityController<SettingsActivity> controller = open();
        // With no card loaded, neither the pause nor the later lifecycle steps may start a save.
        controller.pause().stop().destroy();
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void aPickedIntervalComesBack() {
        login(CHARGING_CARD, "1234");
        Activity settings = open().get();
        awaitDetails(settings);
        settings.findViewById(R.id.settings_email_layout).performClick();
        // The email row opens the interval list for a result; the intent is kept so the result can
        // be delivered against it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(PushIntervalActivity.class.getName(), pick.getComponent().getClassName());

        Activity intervals = Robolectric.buildActivity(PushIntervalActivity.class, pick).setup().get();
        // The list and its adapter arrive after setup, so the probe returns the list only once
        // both exist.
        ListView list = await(() -> {
            ListView l = intervals.findViewById(R.id.items_list);
            return l != null && l.getAdapter() != null ? l : null;
        });
        // ListView creates rows only in layout; populateItems makes every row a child, so the
        // fourth row can be read and clicked.
        shadowOf(list).populateItems();
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(3);
        assertEquals("2 uur", ((TextView) row.findViewById(R.id.row_item_text)).getText().toString());
        row.performClick();
        intervals.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(intervals).getResultCode());
        Intent result = shadowOf(intervals).getResultIntent();
        // The interval comes back in minutes under hour_int: the fourth row, 2 uur, gives 120.
        assertEquals(120, result.getIntExtra("hour_int", 0));
        // The result is delivered to the settings screen by hand, against the kept request intent.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("2 uur", text(settings, R.id.settings_email_time_period_text));
    }

    /** Logs a card in through the app's card repository, as the login screen does. */
    private void login(String card, String password) {
        // Blocks until sign-in finishes, and a null result fails the test.
        assertNotNull(graph.cardRepository().authenticateUserCard(card, password).toBlocking().first());
    }

    /** Opens the settings screen as the drawer does (BaseActivity.startSettingsActivity). */
    private ActivityController<SettingsActivity> open() {
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup();
        // Idling once runs the work the screen posted to the main looper during setup.
        idle();
        return controller;
    }

    private static void awaitDetails(Activity settings) {
        await(() -> settings.findViewById(R.id.settingsScrollView).getVisibility() == View.VISIBLE ? true : null);
    }

    /** The card as the server now holds it (the account call with the card's session). */
    private JsonObject account(String card) throws Exception {
        String cookie = graph.cardRepository().getCardCookie(card).toBlocking().first();
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.url() + "api/v2/account").openConnection();
        // The card's cookie makes the account call answer for that card's session.
        c.setRequestProperty("Cookie", cookie);
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the probe answers, while the app's background work goes on. */
    private static <T> T await(Supplier<T> probe) {
        // The deadline is 15 seconds of wall time. Each round idles the looper, asks the probe,
        // and sleeps 20 ms so background threads can post their results.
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
                // An interrupt during the sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Reaching the deadline without a non-null answer fails the test.
        throw new AssertionError("timed out");
    }

    private static void idle() {
        // Runs every task that is due on the main looper; tasks posted there run only when the
        // test idles it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
