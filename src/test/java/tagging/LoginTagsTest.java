/*
 * Logs a card in through AuthenticateCardAction and checks the push library's device tags and the
 * devices the server lists for the card. Before the login, the tags from the startup registration
 * are checked once the main looper has run. After it, the test polls the server through a session
 * of its own, every 50 ms for up to 100 rounds, until the card lists a device. It then compares
 * the tags and the listed device id with the app's own.
 */
package tagging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import app.account.AuthenticateCardAction;
import app.di.AppComponent;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.ServerRule;
import re.notifica.Notificare;
import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class LoginTagsTest {

    private static final String CARD = "3060041234567890123";

    @Rule public ServerRule server = new ServerRule();

    @Test
    public void loginTagsTheDeviceAndAddsItToTheCardsSegments() throws Exception {
        AppComponent app = AndroidApplication.getInstance().getAppComponent();
        // the push registration at the app's start tags the device as registered
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first runs the startup registration posted to the main looper, so the tag is
        // present when it is read.
        assertTrue(Notificare.shared().getDeviceTags().contains("Geregistreerd"));

        new AuthenticateCardAction(app.cardRepository(), app.notificareRepository(), app.threadExecutor(), app.jobSchedulerRepository())
                .setCardCredentials(CARD, "welkom01", true)
                .subscribe(new Subscriber<Object>() {
                    @Override public void onCompleted() { }
                    // Any error from the login action is turned into an AssertionError.
                    @Override public void onError(Throwable e) { throw new AssertionError(e); }
                    @Override public void onNext(Object o) { }
                });
        JsonArray devices = new JsonArray();
        // The loop stops as soon as the card lists a device, or after 100 rounds of 50 ms, about 5
        // s; a timeout then shows up as the size assertion below failing.
        for (int i = 0; i < 100 && devices.size() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            devices = serverAccount().getAsJsonArray("devices");
        }

        Set<String> tags = Notificare.shared().getDeviceTags();
        // Passing the tag set as the message shows every tag when the check fails.
        assertTrue(tags.toString(), tags.containsAll(java.util.Arrays.asList("Android", CARD, "AB123C")));
        // After login the registration tag is gone, replaced by the card's tags.
        assertFalse(tags.contains("Geregistreerd"));
        assertEquals(1, devices.size());
        assertEquals(app.apiSettingsRepository().getDeviceUUID(), devices.get(0).getAsJsonObject().get("device_id").getAsString());
    }

    /** The card as the server holds it, read through a session of the test's own. */
    private com.google.gson.JsonObject serverAccount() throws Exception {
        // Each call logs in afresh with the card's credentials, and the login answer carries the
        // account with its devices array.
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.url() + "api/v2/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("card_number=" + CARD + "&password=welkom01").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
