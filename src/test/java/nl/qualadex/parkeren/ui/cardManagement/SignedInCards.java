package nl.qualadex.parkeren.ui.cardManagement;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.account.AuthenticateCardAction;
import app.di.AppComponent;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.ServerRule;
import rx.Subscriber;

/**
 * The state the card screens start from: settings and translations loaded, and two cards signed in
 * through the app's login use case, as the login screen leaves them. On the server the fuel
 * card has its own vehicle and a guest vehicle, the charging card a locked and a free vehicle.
 */
public final class SignedInCards {

    public static final String FUEL_CARD = "3060041234567890123";
    public static final String CHARGING_CARD = "7077123456789012";

    private final ServerRule server;

    public SignedInCards(ServerRule server) {
        this.server = server;
        // A Monday morning: parking is allowed at every selling point.
        server.server.setClock(ZonedDateTime.of(2026, 12, 14, 10, 0, 0, 0, ZoneId.of("Europe/Amsterdam")));
        graph().apiSettingsRepository().fetchApiSettings().toBlocking().first();
        graph().appPreferences().loadTranslations().toBlocking().first();
        logIn(FUEL_CARD, "welkom01");
        logIn(CHARGING_CARD, "1234");
    }

    public static AppComponent graph() {
        return ((AndroidApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    public static String text(String key) {
        return graph().appPreferences().getTranslation(key);
    }

    public void logIn(String card, String password) {
        final boolean[] done = new boolean[1];
        AuthenticateCardAction login = new AuthenticateCardAction(graph().cardRepository(), graph().notificareRepository(),
                graph().threadExecutor(), graph().jobSchedulerRepository());
        login.setCardCredentials(card, password, true).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError("login of " + card + " failed", e);
            }

            @Override
            public void onNext(Object o) {
            }
        });
        waitFor(() -> done[0]);
    }

    public String cookie(String card) {
        return graph().cardRepository().getCardCookie(card).toBlocking().first();
    }

    /** Starts a parking session for the plate at a selling point, as another phone could. */
    public void park(String card, String plate) throws IOException {
        int status = call("POST", "api/v2/park", cookie(card), "vehicle_id=" + plate + "&sellingpoint_id=1001");
        if (status != 200) {
            fail("parking " + plate + " answered " + status);
        }
    }

    /** Sends a request with a session cookie and answers the HTTP status. */
    public int call(String method, String path, String cookie, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c.getResponseCode();
    }

    /** Runs the main looper until the condition holds, while the app's background jobs run. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting");
    }
}
