/*
 * Checks the transactions screen, which pages through the logged-in cards and lists each card's
 * parkings, newest first. setUp blocks on loading the translations, so the expected Dutch texts
 * exist. login authenticates cards through the app's card repository, and park creates history
 * directly on the server by posting park and depart with the card's session cookie, moving the
 * server clock before each call. The test then opens TransactionsActivity, polls through await for
 * the pager's adapter and each visible list, and lays each list out by hand so its rows exist as
 * child views.
 */
package nl.qualadex.parkeren.ui.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppComponent;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.CardPagerAdapter;

/**
 * The parking history per card against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    /**
     * The card numbers serve both to log in and to find which pager page belongs to which card.
     */
    private static final String FUEL_CARD = "3060041234567890123";
    private static final String CHARGING_CARD = "7077123456789012";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppComponent graph;

    @Before
    public void setUp() {
        graph = ((AndroidApplication) app).getAppComponent();
        // toBlocking().first() waits for the first emission, so the translations are in place
        // before any screen text is compared.
        graph.appPreferences().loadTranslations().toBlocking().first();
    }

    @Test
    public void eachCardShowsItsParkingHistory() throws Exception {
        login(FUEL_CARD, "welkom01");
        // Two logged-in cards give the pager its two pages; only the first card gets parkings
        // below.
        login(CHARGING_CARD, "1234");
        // Monday 10:00-11:00 with the card's own car, 11:00-11:30 with its guest car, at Damrak
        park(FUEL_CARD, "AB123C", "2024-05-06T10:00:00Z", "2024-05-06T11:00:00Z");
        // The second parking starts as the first one ends, so sorting by start time puts it first
        // in the list.
        park(FUEL_CARD, "GH456J", "2024-05-06T11:00:00Z", "2024-05-06T11:30:00Z");

        Activity screen = Robolectric.buildActivity(TransactionsActivity.class,
                new Intent(app, TransactionsActivity.class)).setup().get();
        // The pager's adapter is set once the cards are loaded, so the pager is polled until it
        // has one.
        ViewPager pager = await(() -> {
            ViewPager p = screen.findViewById(R.id.cardsPager);
            return p.getAdapter() != null ? p : null;
        });
        assertEquals(2, pager.getAdapter().getCount());
        // the fuel card has a guest vehicle and the onboarding was not shown before
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_base_sticky_notification).getVisibility());
        // The sticky notification's text is read through the notification's own view, since its
        // layout holds the text view.
        assertEquals("Ook de transacties van gastkentekens staan in dit overzicht.", text(screen.findViewById(R.id.activity_base_sticky_notification), R.id.notification_layout_text));

        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            RecyclerView list = await(() -> {
                RecyclerView l = screen.findViewById(R.id.transactionsList);
                return l.getVisibility() == View.VISIBLE ? l : null;
            });
            // A RecyclerView creates no rows until it is measured and laid out, and Robolectric
            // does no layout pass here; an exact width of 1080 and an unbounded height let every
            // row be bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            TextView none = screen.findViewById(R.id.emptyTransactionsText);
            // Pages are matched by card number rather than by index, because the test does not fix
            // the order of cards in the adapter.
            if (((CardPagerAdapter) pager.getAdapter()).getItem(page).getCardNumber().equals(FUEL_CARD)) {
                assertEquals(2, list.getChildCount());
                // newest first
                assertRow(list.getChildAt(0), "GH456J", "Amsterdam - Damrak", "06-05-2024 11:00 - 11:30", "€ 3,15", View.VISIBLE);
                // The own-car row keeps its guest label INVISIBLE, which keeps its space, while
                // the guest-car row above shows it.
                assertRow(list.getChildAt(1), "AB123C", "Amsterdam - Damrak", "06-05-2024 10:00 - 11:00", "€ 6,15", View.INVISIBLE);
                // When rows exist, the empty text is GONE.
                assertEquals(View.GONE, none.getVisibility());
            } else {
                assertEquals(0, list.getChildCount());
                assertEquals(View.VISIBLE, none.getVisibility());
                assertEquals("Geen transacties gevonden.", none.getText().toString());
            }
        }
    }

    private static void assertRow(View row, String plate, String title, String subtitle, String costs, int guest) {
        assertEquals(plate, text(row, R.id.transaction_row_license));
        assertEquals(title, text(row, R.id.transaction_row_title));
        assertEquals(subtitle, text(row, R.id.transaction_row_subtitle));
        assertEquals(costs, text(row, R.id.transaction_row_costs));
        assertEquals(guest, row.findViewById(R.id.transaction_row_guest).getVisibility());
        // The label's text is checked even when hidden, because an INVISIBLE view keeps its text.
        assertEquals("Gast", text(row, R.id.transaction_row_guest));
    }

    /** Logs a card in through the app's card repository, as the login screen does. */
    private void login(String card, String password) {
        assertNotNull(graph.cardRepository().authenticateUserCard(card, password).toBlocking().first());
    }

    /** Parks a vehicle of the card at Damrak and departs again, through the server's API. */
    private void park(String card, String plate, String start, String end) throws Exception {
        // The cookie is the session stored when the card logged in, so the server books both calls
        // on that card.
        String cookie = graph.cardRepository().getCardCookie(card).toBlocking().first();
        // The server stamps each call with its clock, so setting it first gives the parking exact
        // start and end times.
        server.server.setClock(ZonedDateTime.parse(start));
        post("api/v2/park", cookie, "vehicle_id=" + plate + "&sellingpoint_id=1001");
        server.server.setClock(ZonedDateTime.parse(end));
        post("api/depart", cookie, "vehicle_id=" + plate);
    }

    private void post(String path, String cookie, String form) throws Exception {
        // The request goes around the app, so only the server's state changes, and the screen sees
        // it when it loads.
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", cookie);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; any status other than 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the probe answers, while the app's background work goes on. */
    private static <T> T await(Supplier<T> probe) {
        // Same polling as in the other tests: a 15-second wall-clock deadline, main looper idled
        // each round, 20 ms sleep between rounds.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
}
