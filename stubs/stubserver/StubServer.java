// Stand-in for the app's REST server, which can't be had: a small in-memory server (the JDK's HttpServer and
// Gson) that serves every call the app makes (the REST calls, the WMS tiles, the settings and
// translations documents). State starts from the seed files under stubs/stubserver/data/ and lives in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (0 = a free port) or {@link #main(String[])}; it binds 127.0.0.1 only. Times are
 * those of the JVM's default zone. Every failure answers {"success":0,"error_code":status,"message":text}: 400 bad
 * input, 401 wrong password or PIN, 403 unknown or foreign session cookie, 404 unknown thing, 409 state conflict,
 * 429 too many login attempts (what the app maps to TooManyAttemptsException), 5xx never on purpose.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** The app reads these with SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ"): six zero digits, +hhmm. */
    static final DateTimeFormatter MICROS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000'Z");

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private Duration clockOffset = Duration.ZERO;

    final Cards cards;
    final Parking parking;
    final Places places;
    private final JsonArray translations;
    private final String translationsEtag;
    private final Map<String, JsonObject> versionRules = new LinkedHashMap<>();
    private final JsonArray consentTexts;
    /** device token -> {id, platform, version, count} from the version check. */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, Integer> consentGiven = new HashMap<>();
    /** device id -> push segments; device id -> card number of the session that registered it. */
    private final Map<String, Set<String>> segments = new HashMap<>();
    final Map<String, String> deviceCards = new HashMap<>();

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        translations = load("translations.json").getAsJsonArray();
        translationsEtag = MICROS.format(now().truncatedTo(ChronoUnit.SECONDS));
        for (JsonElement rule : load("versions.json").getAsJsonArray()) {
            versionRules.put(rule.getAsJsonObject().get("platform").getAsString().toLowerCase(Locale.ROOT), rule.getAsJsonObject());
        }
        consentTexts = load("consent.json").getAsJsonArray();
        cards = new Cards(this);
        parking = new Parking(this);
        places = new Places(this);

        route("GET", "/app-settings/settings_gateway.json", c -> Reply.json(settings()));
        route("GET", "/cms/api/v1/cms/strings", this::translations);
        route("HEAD", "/cms/api/v1/cms/strings", this::translations);
        route("GET", "/info.html", c -> page("Parkeren", "<p>Parkeren met uw pas in " + String.join(", ", parking.jurisdictions()) + ".</p>"));
        route("GET", "/privacy.html", c -> page("Privacy", consentTexts.get(0).getAsJsonObject().get("text").getAsString()));
        route("GET", "/wms", c -> WmsTile.render(c, parking));
        route("POST", "/api/version", this::version);
        route("GET", "/api/v2/consent/([^/]+)", this::consentText);
        route("POST", "/api/v2/consent", this::giveConsent);
        route("GET", "/api/available", c -> Reply.empty(200));
        route("POST", "/api/user-register-segment", c -> segment(c, true));
        route("POST", "/api/user-remove-segment", c -> segment(c, false));
        cards.addRoutes();
        parking.addRoutes();
        places.addRoutes();

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state from the seed files; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The root, e.g. "http://127.0.0.1:8080/"; the settings document is at url() + "app-settings/settings_gateway.json". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Sets the server's clock, which runs on from there (e.g. a Monday 10:00, then 11:00 to depart after an hour). */
    public synchronized void setClock(ZonedDateTime now) {
        clockOffset = Duration.between(ZonedDateTime.now(), now);
    }

    /** Replaces the version rule of a platform: below minimum must update, below latest may; message (or null) goes to all. */
    public synchronized void setVersionRule(String platform, String latest, String minimum, String message) {
        JsonObject rule = versionRules.get(platform.toLowerCase(Locale.ROOT));
        rule.addProperty("latest", latest);
        rule.addProperty("minimum", minimum);
        rule.addProperty("message", message);
    }

    /** The id of the privacy text that a device accepted, or null when it accepted none. */
    public synchronized Integer consentOf(String deviceId) {
        return consentGiven.get(deviceId);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url() + " (settings: " + server.url() + "app-settings/settings_gateway.json)");
    }

    // ---- settings, translations, pages ----

    private JsonObject settings() {
        JsonObject o = new JsonObject();
        o.addProperty("base_url", url());
        o.addProperty("cms_url", url() + "cms/");
        o.addProperty("wms_url", url() + "wms");
        o.addProperty("infolink", url() + "info.html");
        o.addProperty("privacy_statement_url", url() + "privacy.html");
        return o;
    }

    private Reply translations(Call c) {
        if (!"parkeren".equals(c.param("app_name"))) {
            throw new Fail(404, "Onbekende app: " + c.param("app_name"));
        }
        return Reply.json(translations).header("ETag", translationsEtag);
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- version check ----

    private Reply version(Call c) {
        String platform = c.required("platform");
        String version = c.required("version");
        String token = c.required("device_token");
        JsonObject rule = versionRules.get(platform.toLowerCase(Locale.ROOT));
        if (rule == null) {
            throw new Fail(400, "Onbekend platform: " + platform);
        }
        JsonObject device = devices.computeIfAbsent(token, t -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", devices.size() + 1);
            return d;
        });
        device.addProperty("platform", platform);
        device.addProperty("version", version);
        device.addProperty("count", device.has("count") ? device.get("count").getAsInt() + 1 : 1);

        boolean forced = compareVersions(version, rule.get("minimum").getAsString()) < 0;
        boolean offered = compareVersions(version, rule.get("latest").getAsString()) < 0;
        String message = rule.get("message").isJsonNull() ? null : rule.get("message").getAsString();

        JsonObject registration = new JsonObject();
        registration.addProperty("access_denied", forced ? 1 : 0);
        registration.addProperty("alert", message != null ? 1 : 0);
        registration.addProperty("count", device.get("count").getAsInt());
        registration.addProperty("device_token", token);
        registration.addProperty("id", device.get("id").getAsInt());
        registration.addProperty("information", forced ? rule.get("forced_information").getAsString() : message);
        registration.addProperty("parked", parking.runningForDevice(token));
        registration.addProperty("required", forced ? 1 : 0);
        registration.addProperty("revision_id", 1);
        registration.addProperty("version", version);

        JsonObject latest = new JsonObject();
        latest.addProperty("id", 1);
        latest.addProperty("information", offered ? rule.get(forced ? "forced_information" : "information").getAsString() : null);
        latest.addProperty("number_of_notifications", 0);
        latest.addProperty("platform", rule.get("platform").getAsString());
        latest.addProperty("required", forced ? 1 : 0);
        latest.addProperty("version", rule.get("latest").getAsString());
        JsonArray versions = new JsonArray();
        versions.add(latest);

        JsonObject o = new JsonObject();
        o.add("registration", registration);
        o.addProperty("release_date", rule.get("release_date").getAsString());
        o.addProperty("server_time", ISO.format(now()));
        o.addProperty("version", rule.get("latest").getAsString());
        o.add("versions", versions);
        return Reply.json(o);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingInt(x[i]) : 0, q = i < y.length ? leadingInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int leadingInt(String s) {
        Matcher m = Pattern.compile("^\\d+").matcher(s);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    // ---- consent, push segments ----

    private JsonObject consent(String idOrType) {
        for (JsonElement e : consentTexts) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(idOrType) || t.get("type").getAsString().equalsIgnoreCase(idOrType)) {
                return t;
            }
        }
        return null;
    }

    private Reply consentText(Call c) {
        JsonObject t = consent(c.group(1));
        if (t == null) {
            throw new Fail(404, "Onbekende toestemmingstekst: " + c.group(1));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsInt());
        // no text for a device that accepted this one
        if (!Integer.valueOf(t.get("id").getAsInt()).equals(consentOf(c.param("device_id")))) {
            o.addProperty("text", t.get("text").getAsString());
        }
        return Reply.json(o);
    }

    private Reply giveConsent(Call c) {
        String deviceId = c.required("device_id");
        String textId = c.required("consent_text_id");
        JsonObject text = consent(textId);
        if (text == null) {
            throw new Fail(404, "Onbekende toestemmingstekst");
        }
        consentGiven.put(deviceId, text.get("id").getAsInt());
        return Reply.empty(200);
    }

    private Reply segment(Call c, boolean add) {
        Cards.Account account = cards.session(c);
        String device = c.required("user_id");
        String segment = c.required("segment_id");
        // The app encodes segment names once more (twice for one of them); store the plain name.
        for (int i = 0; i < 3 && segment.contains("%"); i++) {
            segment = URLDecoder.decode(segment, StandardCharsets.UTF_8);
        }
        Set<String> set = segments.computeIfAbsent(device, d -> new LinkedHashSet<>());
        if (add) {
            set.add(segment);
            deviceCards.put(device, account.cardNumber);
        } else if (set.remove(segment) && set.isEmpty()) {
            deviceCards.remove(device);
        }
        return Reply.empty(200);
    }

    // ---- shared helpers ----

    synchronized ZonedDateTime now() {
        return ZonedDateTime.now().plus(clockOffset);
    }

    static JsonElement load(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/" + name);
        if (in == null) {
            throw new IllegalStateException("Seed file /stubserver/data/" + name + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Dutch money text, e.g. 1.2 -> "1,20". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
    }

    static String plate(String s) {
        return s.replaceAll("[\\s-]", "").toUpperCase(Locale.ROOT);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static long minutesBetween(ZonedDateTime from, ZonedDateTime to) {
        return (Duration.between(from, to).getSeconds() + 59) / 60;
    }

    // ---- HTTP plumbing ----

    interface Handler {
        Reply handle(Call c) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            Reply reply;
            try {
                synchronized (this) {
                    reply = dispatch(ex);
                }
            } catch (Fail f) {
                reply = error(f.status, f.getMessage());
            } catch (RuntimeException e) {
                reply = error(500, "Interne fout: " + e);
            }
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            if (reply.type != null) {
                ex.getResponseHeaders().set("Content-Type", reply.type);
            }
            boolean noBody = "HEAD".equals(ex.getRequestMethod()) || reply.body.length == 0;
            ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
            if (!noBody) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (r.method.equals(ex.getRequestMethod())) {
                    return r.handler.handle(new Call(ex, m));
                }
            }
        }
        throw new Fail(pathKnown ? 405 : 404, (pathKnown ? "Methode niet toegestaan: " : "Onbekend pad: ") + path);
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        o.addProperty("error_code", status);
        o.addProperty("message", message);
        return Reply.json(status, o);
    }

    /** A refusal: answered as the error body with this status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: path groups (decoded), query and form fields, JSON body, session cookie. */
    static final class Call {
        final HttpExchange exchange;
        private final Matcher path;
        private final Map<String, String> params = new HashMap<>();
        private final String body;

        Call(HttpExchange exchange, Matcher path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String group(int i) {
            return URLDecoder.decode(path.group(i), StandardCharsets.UTF_8);
        }

        /** A query or form field, or null. */
        String param(String name) {
            return params.get(name);
        }

        String required(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Fail(400, "Veld ontbreekt: " + name);
            }
            return v;
        }

        double number(String name) {
            try {
                return Double.parseDouble(required(name).replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new Fail(400, "Geen getal: " + name);
            }
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (JsonSyntaxException ignored) {
                // answered below
            }
            throw new Fail(400, "JSON-object verwacht");
        }

        /** The session token of the Cookie header ("sid=<token>"), or null. */
        String cookie() {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) {
                return null;
            }
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String p = part.trim();
                    if (p.startsWith("sid=")) {
                        return p.substring(4);
                    }
                }
            }
            return null;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return json(200, e);
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
