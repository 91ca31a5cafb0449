/*
 * Before each test it opens a default Realm named parkeren.realm and starts a local HttpServer on
 * a free port. The server's /status/ handler answers with the status code and body written in the
 * path and records each request's Cookie header. The HTTP test sends CardApi calls through the
 * error-mapping transformer and unwraps the blocking exception to reach the domain error. The
 * other tests write Realm rows directly and read them back through the card store, the area cache
 * and the translation store.
 */
package com.qualadex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.net.cache.FileManager;
import com.qualadex.data.usecases.auth.AuthDataRepository;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.CardApi;
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.parkingArea.dataSource.DiskParkingAreaDatastore;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmAreaDataEntity;
import com.qualadex.data.usecases.parkingArea.mapper.RealmAreaDataMapper;
import com.qualadex.data.usecases.translations.datasource.TranslationsDiskDataStore;
import com.qualadex.data.usecases.translations.entities.TranslationEntity;
import com.qualadex.domain.exception.HttpNoInternetConnectionException;
import com.qualadex.domain.exception.HttpServerDownException;
import com.qualadex.domain.exception.HttpTomErrorException;
import com.qualadex.domain.exception.SessionExpiredException;
import com.qualadex.domain.exception.TooManyAttemptsException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The data layer's infrastructure: HTTP error mapping, the card store, the zone cache and the text lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Filled by the handler in request order; the HTTP test reads the first entry.
     */
    private final List<String> cookies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Realm must be initialised before the default configuration is set and before any
        // getDefaultInstance call.
        Realm.init(context);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("parkeren.realm").build());
        // Port 0 lets the system choose a free port, which the test reads back through getAddress.
        // Backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /status/<code>/<body> answers that status with that body.
        server.createContext("/status/", exchange -> {
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            // The limit of 4 keeps the body in one piece even if it contains slashes.
            // "/status/400/{…}" splits into "", "status", "400" and the body.
            String[] parts = exchange.getRequestURI().getPath().split("/", 4);
            byte[] body = (parts.length > 3 ? parts[3] : "").getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body at all, while 0 would mean a chunked
            // body of unknown length.
            exchange.sendResponseHeaders(Integer.parseInt(parts[2]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Throwable errorFor(String url) {
        // The service gets the cookie "sid=abc", which the handler should then see as the
        // request's Cookie header.
        CardApi api = new ServiceGenerator(context).createService(CardApi.class, "sid=abc");
        try {
            // toBlocking().first() rethrows a failure as an unchecked exception, which is caught
            // below.
            api.getClient(url).compose(ObservableTransformations.<CardEntity>resultToResponseWithHttpErrorHandling())
                    .toBlocking().first();
        } catch (RuntimeException e) {
            // Blocking wraps checked errors.
            return e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
        }
        fail("no error for " + url);
        return null;
    }

    @Test
    public void httpFailuresBecomeTheDomainErrors() {
        // Built from the port the system actually assigned.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/status/";
        assertTrue(errorFor(base + "403/") instanceof SessionExpiredException);
        assertTrue(errorFor(base + "429/") instanceof TooManyAttemptsException);
        // A 400 response with a JSON message becomes HttpTomErrorException, and the message text
        // becomes the exception's message.
        Throwable refused = errorFor(base + "400/{\"message\":\"Kenteken onbekend\"}");
        assertTrue(refused instanceof HttpTomErrorException);
        assertEquals("Kenteken onbekend", refused.getMessage());
        assertTrue(errorFor(base + "503/") instanceof HttpServerDownException);
        // Nothing listens on port 1, so the connection is refused, and that maps to the
        // no-internet error.
        assertTrue(errorFor("http://127.0.0.1:1/") instanceof HttpNoInternetConnectionException);
        assertEquals("sid=abc", cookies.get(0));
    }

    @Test
    public void aStoredCardReadsBackWithItsVehicle() {
        // The auth repository and the store share the "cards" preferences file.
        DiskCardDataStoreImpl store = new DiskCardDataStoreImpl(new AuthDataRepository(
                context.getSharedPreferences("cards", Context.MODE_PRIVATE)),
                context.getSharedPreferences("cards", Context.MODE_PRIVATE));
        CardEntity card = new CardEntity();
        card.setCardNumber("3060040000000000001");
        card.setCookie("sid=1");
        UserVehicleEntity vehicle = new UserVehicleEntity();
        vehicle.setLicensePlateNumber("AB-12-CD");
        card.setCardVehicle(vehicle);
        store.put(card);

        CardEntity read = store.getCard("3060040000000000001").toBlocking().first();
        assertEquals("sid=1", read.getCookie());
        assertEquals("AB-12-CD", read.getCardVehicle().getLicensePlateNumber());
        // The vehicle was given no card number, yet the copy read back carries the card's number.
        assertEquals("3060040000000000001", read.getCardVehicle().getCardNumber());
        assertEquals("sid=1", store.getCardCookieSync("3060040000000000001"));
    }

    @Test
    public void zonesExpireFromTheCacheAfterFiveDays() {
        DiskParkingAreaDatastore cache = new DiskParkingAreaDatastore(context, new RealmAreaDataMapper());
        storeArea("fresh", System.currentTimeMillis() - 60_000);
        // Cached 5 days and one minute ago: 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, plus 60,000.
        storeArea("old", System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000 - 60_000);

        assertTrue(cache.isCached("fresh", "363"));
        assertFalse(cache.isCached("old", "363"));
        assertFalse(cache.isCached("unknown", "363"));
        Realm realm = Realm.getDefaultInstance();
        // Only one row is left after the checks, so the expired "old" row is gone from Realm.
        assertEquals(1, realm.where(RealmAreaDataEntity.class).count());
        realm.close();
    }

    private void storeArea(String id, long cachedAt) {
        RealmAreaDataEntity area = new RealmAreaDataEntity();
        // The key is the id followed by the area manager id, e.g. "fresh363". copyToRealmOrUpdate
        // replaces any row with the same key.
        area.set_custom_primary_key(id + "363");
        area.setId(id);
        area.setAreamangerId("363");
        area.setCacheTimeStamp(cachedAt);
        Realm realm = Realm.getDefaultInstance();
        // Realm writes need a transaction, and every instance from getDefaultInstance is closed
        // after use.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(area));
        realm.close();
    }

    @Test
    public void textsAreLookedUpByKey() {
        TranslationEntity entity = new TranslationEntity();
        entity.setKey("MKB_GeneralOk");
        // The stored text holds a backslash and an "n" as two characters; the lookup below returns
        // a real line break.
        entity.setText("OK\\nverder");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insert(java.util.Collections.singletonList(entity)));
        realm.close();

        TranslationsDiskDataStore texts = new TranslationsDiskDataStore(context, new FileManager());
        assertEquals("OK\nverder", texts.getTranslationFor("MKB_GeneralOk"));
        // An unknown key starting with MKB_ gives "", while the key "Plain" is returned unchanged.
        assertEquals("", texts.getTranslationFor("MKB_Unknown"));
        assertEquals("Plain", texts.getTranslationFor("Plain"));
    }
}
