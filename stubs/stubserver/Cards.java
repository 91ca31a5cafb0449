// Stand-in for the app's REST server, which can't be had: cards, login sessions, vehicles and card settings
// Accounts start from data/accounts.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.ISO;

final class Cards {

    /** A card number is a prefix and digits: fuel cards "306004" + 13 digits, charging cards "7077" + 12 digits. */
    static final String FUEL_PREFIX = "306004";
    static final int FUEL_DIGITS = 13;
    static final String CHARGING_PREFIX = "7077";
    static final int CHARGING_DIGITS = 12;
    /** After this many wrong passwords in a row the card is locked for LOCK_MINUTES; logins then answer 429. */
    static final int MAX_ATTEMPTS = 5;
    static final int LOCK_MINUTES = 15;
    static final int TOO_MANY_ATTEMPTS = 429;
    /** Parking answers this while the card must choose a new password. */
    static final int PASSWORD_MISSING = 428;
    private static final Set<String> PREFERENCE_KEYS = Set.of("PARKING_EXPIRES", "STILL_PARKED", "TARIFF_CHANGED");

    static final class Vehicle {
        int id;
        @SerializedName("license_plate_number") String plate;
        String manufacturer;
        @SerializedName("trade_name") String tradeName;
        String edition;
        String type;
        String category;
        String color;
        int guest;
        int locked;
    }

    static final class Account {
        @SerializedName("card_number") String cardNumber;
        /** Password, or PIN of a charging card; null until activated. */
        String password;
        boolean activated;
        /** Logs in, but must choose a new password before it can park. */
        @SerializedName("password_expired") boolean passwordExpired;
        int id;
        String name;
        @SerializedName("account_name") String accountName;
        @SerializedName("email_address") String email;
        @SerializedName("guest_parking_enabled") int guestParking;
        @SerializedName("reminder_interval") int reminderInterval;
        @SerializedName("notification_preferences") JsonObject preferences;
        List<Vehicle> vehicles;
        transient int failures;
        transient ZonedDateTime lockedUntil;
        transient int resetRequests;

        boolean charging() {
            return cardNumber.startsWith(CHARGING_PREFIX);
        }

        Vehicle vehicle(String plate) {
            for (Vehicle v : vehicles) {
                if (StubServer.plate(v.plate).equals(StubServer.plate(plate))) {
                    return v;
                }
            }
            return null;
        }
    }

    private final StubServer server;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** session token -> card number */
    private final Map<String, String> sessions = new HashMap<>();
    private final JsonArray intervalOptions;
    private final SecureRandom random = new SecureRandom();
    private int nextVehicleId = 1;

    Cards(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.load("accounts.json").getAsJsonObject();
        intervalOptions = seed.getAsJsonArray("reminder_interval_options");
        List<Account> list = GSON.fromJson(seed.get("accounts"), new TypeToken<List<Account>>() { }.getType());
        for (Account a : list) {
            accounts.put(a.cardNumber, a);
            for (Vehicle v : a.vehicles) {
                nextVehicleId = Math.max(nextVehicleId, v.id + 1);
            }
        }
    }

    void addRoutes() {
        server.route("GET", "/api/v2/login", this::validate);
        server.route("POST", "/api/v2/login", this::login);
        server.route("POST", "/api/v2/activate", this::activate);
        server.route("POST", "/api/v2/account/([^/]+)/password", this::setPassword);
        server.route("POST", "/api/password/forgot", this::forgotPassword);
        server.route("GET", "/api/v2/account", c -> StubServer.Reply.json(card(session(c))));
        server.route("GET", "/api/v2/clients/([^/]+)/vehicles", c -> vehicles(session(c, c.group(1))));
        server.route("POST", "/api/v2/clients/([^/]+)/vehicles", this::addVehicle);
        server.route("DELETE", "/api/v2/clients/([^/]+)/vehicles/([^/]+)", this::deleteVehicle);
        server.route("PUT", "/api/v2/clients/([^/]+)", this::saveSettings);
        server.route("POST", "/api/v2/logout", this::logout);
    }

    /** The account of the request's session cookie; 403 when there is none. */
    Account session(StubServer.Call c) {
        String token = c.cookie();
        String card = token == null ? null : sessions.get(token);
        if (card == null) {
            throw new StubServer.Fail(403, "Uw sessie is verlopen. Log opnieuw in.");
        }
        return accounts.get(card);
    }

    /** As session(c), and the session must be that of the given card. */
    private Account session(StubServer.Call c, String cardNumber) {
        Account a = session(c);
        if (!a.cardNumber.equals(cardNumber)) {
            throw new StubServer.Fail(403, "Deze sessie hoort niet bij pas " + cardNumber + ".");
        }
        return a;
    }

    private Account find(String cardNumber) {
        boolean fuel = cardNumber.matches(FUEL_PREFIX + "\\d{" + FUEL_DIGITS + "}");
        boolean charging = cardNumber.matches(CHARGING_PREFIX + "\\d{" + CHARGING_DIGITS + "}");
        if (!fuel && !charging) {
            throw new StubServer.Fail(400, "Ongeldig pasnummer.");
        }
        Account a = accounts.get(cardNumber);
        if (a == null) {
            throw new StubServer.Fail(404, "Deze pas is niet bekend.");
        }
        return a;
    }

    private StubServer.Reply validate(StubServer.Call c) {
        Account a = find(c.required("card_number"));
        JsonObject o = new JsonObject();
        o.addProperty("login_method", !a.activated || a.password == null ? "activate" : a.charging() ? "pin" : "password");
        return StubServer.Reply.json(o);
    }

    private StubServer.Reply login(StubServer.Call c) {
        Account a = find(c.required("card_number"));
        String password = c.required("password");
        ZonedDateTime now = server.now();
        if (a.lockedUntil != null && now.isBefore(a.lockedUntil)) {
            throw tooManyAttempts(a);
        }
        if (!a.activated || a.password == null) {
            throw new StubServer.Fail(409, "Deze pas is nog niet geactiveerd.");
        }
        if (!a.password.equals(password)) {
            a.failures++;
            if (a.failures >= MAX_ATTEMPTS) {
                a.failures = 0;
                a.lockedUntil = now.plusMinutes(LOCK_MINUTES);
                throw tooManyAttempts(a);
            }
            throw new StubServer.Fail(401, (a.charging() ? "Onjuiste pincode." : "Onjuist wachtwoord.")
                    + " U kunt het nog " + (MAX_ATTEMPTS - a.failures) + " keer proberen.");
        }
        a.failures = 0;
        a.lockedUntil = null;
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), a.cardNumber);
        return StubServer.Reply.json(card(a)).header("Set-Cookie", "sid=" + token + "; Path=/; HttpOnly");
    }

    private StubServer.Fail tooManyAttempts(Account a) {
        return new StubServer.Fail(TOO_MANY_ATTEMPTS, "Te veel onjuiste pogingen. Probeer het na "
                + DateTimeFormatter.ofPattern("HH:mm").format(a.lockedUntil) + " opnieuw of bel 020-1234567.");
    }

    // JSON {"card_number", "password"}
    private StubServer.Reply activate(StubServer.Call c) {
        JsonObject body = c.json();
        Account a = find(string(body, "card_number"));
        if (a.activated && a.password != null) {
            throw new StubServer.Fail(409, "Deze pas is al geactiveerd.");
        }
        storePassword(a, string(body, "password"), null);
        return StubServer.Reply.json(card(a));
    }

    // JSON {"password", "password_repeat"}
    private StubServer.Reply setPassword(StubServer.Call c) {
        Account a = find(c.group(1));
        JsonObject body = c.json();
        storePassword(a, string(body, "password"), string(body, "password_repeat"));
        return StubServer.Reply.json(success());
    }

    /** A password has at least 6 characters; a charging card's PIN is 4 digits. Both answer 400 when unmet. */
    private void storePassword(Account a, String password, String repeat) {
        if (repeat != null && !repeat.equals(password)) {
            throw new StubServer.Fail(400, "De wachtwoorden zijn niet gelijk.");
        }
        if (a.charging() ? !password.matches("\\d{4}") : password.length() < 6) {
            throw new StubServer.Fail(400, a.charging() ? "De pincode moet uit 4 cijfers bestaan."
                    : "Het wachtwoord moet minstens 6 tekens lang zijn.");
        }
        a.password = password;
        a.activated = true;
        a.passwordExpired = false;
        a.failures = 0;
        a.lockedUntil = null;
    }

    // always 2xx with a body, whether or not the card is known
    private StubServer.Reply forgotPassword(StubServer.Call c) {
        Account a = accounts.get(c.required("cardnumber"));
        if (a != null) {
            a.resetRequests++;
        }
        return StubServer.Reply.json(success());
    }

    // The vehicle calls answer the card's vehicles; a parked one carries its transaction
    private StubServer.Reply vehicles(Account a) {
        JsonArray list = new JsonArray();
        for (Vehicle v : a.vehicles) {
            JsonObject o = GSON.toJsonTree(v).getAsJsonObject();
            JsonObject transaction = server.parking.transactionOf(v.plate);
            if (transaction != null) {
                o.add("transaction", transaction);
            }
            list.add(o);
        }
        return StubServer.Reply.json(list).header("X-Server-Time", ISO.format(server.now()));
    }

    // JSON {"license_plate_number"}; added as a guest vehicle
    private StubServer.Reply addVehicle(StubServer.Call c) {
        Account a = session(c, c.group(1));
        String plate = StubServer.plate(string(c.json(), "license_plate_number"));
        if (a.guestParking != 1) {
            throw new StubServer.Fail(409, "Met deze pas kunt u geen kentekens toevoegen.");
        }
        if (!plate.matches("[A-Z0-9]{4,8}")) {
            throw new StubServer.Fail(400, "Ongeldig kenteken.");
        }
        if (a.vehicle(plate) != null) {
            throw new StubServer.Fail(409, "Dit kenteken staat al op deze pas.");
        }
        Vehicle v = new Vehicle();
        v.id = nextVehicleId++;
        v.plate = plate;
        v.guest = 1;
        a.vehicles.add(v);
        return vehicles(a);
    }

    // only a guest vehicle that is not parked
    private StubServer.Reply deleteVehicle(StubServer.Call c) {
        Account a = session(c, c.group(1));
        Vehicle v = a.vehicle(c.group(2));
        if (v == null) {
            throw new StubServer.Fail(404, "Dit kenteken staat niet op deze pas.");
        }
        if (v.guest != 1) {
            throw new StubServer.Fail(409, "Alleen gastkentekens kunnen worden verwijderd.");
        }
        if (server.parking.transactionOf(v.plate) != null) {
            throw new StubServer.Fail(409, "Dit kenteken staat geparkeerd.");
        }
        a.vehicles.remove(v);
        return vehicles(a);
    }

    // JSON NotificationSettingsBody
    private StubServer.Reply saveSettings(StubServer.Call c) {
        Account a = session(c, c.group(1));
        JsonObject body = c.json();
        if (body.has("reminder_interval") && !body.get("reminder_interval").isJsonNull()) {
            int interval = body.get("reminder_interval").getAsInt();
            boolean offered = false;
            for (JsonElement option : intervalOptions) {
                offered |= option.getAsJsonObject().get("value").getAsInt() == interval;
            }
            if (!offered) {
                throw new StubServer.Fail(400, "Onbekende herinneringstijd: " + interval);
            }
            a.reminderInterval = interval;
        }
        if (body.has("email_address") && !body.get("email_address").isJsonNull()) {
            String email = body.get("email_address").getAsString();
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.Fail(400, "Ongeldig e-mailadres.");
            }
            a.email = email;
        }
        if (body.has("notification_preferences") && body.get("notification_preferences").isJsonObject()) {
            JsonObject preferences = body.getAsJsonObject("notification_preferences");
            for (Map.Entry<String, JsonElement> e : preferences.entrySet()) {
                if (!PREFERENCE_KEYS.contains(e.getKey()) || !e.getValue().isJsonArray()) {
                    throw new StubServer.Fail(400, "Onbekende meldingsvoorkeur: " + e.getKey());
                }
                for (JsonElement channel : e.getValue().getAsJsonArray()) {
                    if (!channel.getAsString().equals("push") && !channel.getAsString().equals("email")) {
                        throw new StubServer.Fail(400, "Onbekend kanaal: " + channel.getAsString());
                    }
                }
                a.preferences.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return StubServer.Reply.json(card(a));
    }

    // ending a session that is already gone succeeds too
    private StubServer.Reply logout(StubServer.Call c) {
        sessions.remove(c.cookie());
        return StubServer.Reply.json(success());
    }

    /** The CardEntity that login, activation, the account and the settings calls answer. */
    private JsonObject card(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("account_name", a.accountName);
        o.addProperty("card_number", a.cardNumber);
        o.addProperty("email_address", a.email);
        o.addProperty("guest_parking_enabled", a.guestParking);
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("reminder_interval", a.reminderInterval);
        o.add("reminder_interval_options", intervalOptions.deepCopy());
        for (Vehicle v : a.vehicles) {
            if (v.guest == 0) {
                o.add("vehicle", GSON.toJsonTree(v));
                break;
            }
        }
        o.add("notification_preferences", a.preferences.deepCopy());
        JsonArray devices = new JsonArray();
        server.deviceCards.forEach((deviceId, card) -> {
            if (card.equals(a.cardNumber)) {
                JsonObject registration = server.devices.get(deviceId);
                JsonObject d = new JsonObject();
                d.addProperty("client_id", String.valueOf(a.id));
                d.addProperty("device_id", deviceId);
                if (registration != null) {
                    d.addProperty("id", registration.get("id").getAsInt());
                    d.addProperty("app_version", registration.get("version").getAsString());
                    d.addProperty("platform", registration.get("platform").getAsString().toLowerCase());
                }
                devices.add(d);
            }
        });
        o.add("devices", devices);
        return o;
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        return o;
    }

    static String string(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty()) {
            throw new StubServer.Fail(400, "Veld ontbreekt: " + key);
        }
        return e.getAsString();
    }
}
