package nl.qualadex.parkeren.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import nl.qualadex.parkeren.AndroidApplication;
import stubserver.StubServer;

/**
 * What the login, password and scan screen tests share: the texts the splash screen would have
 * loaded, waiting for the app's background work, and asking the stand-in server what it holds.
 */
public final class LoginScreens {

    private LoginScreens() {
    }

    /** Loads the served texts, as the splash screen does before any of these screens opens. */
    public static void loadTranslations() {
        AndroidApplication app = AndroidApplication.getInstance();
        app.getAppComponent().appPreferences().loadTranslations().toBlocking().first();
    }

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The server's answer to the card check: which login it expects now. */
    public static String loginMethod(StubServer server, String cardNumber) {
        return get(server, "api/v2/login?card_number=" + cardNumber, null);
    }

    /** A GET on the server, with the session cookie when one is given; the body, or the status on failure. */
    public static String get(StubServer server, String path, String cookie) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                return "HTTP " + status;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
