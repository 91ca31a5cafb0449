// Stand-in for the app's REST server, which can't be had: parking zones and fares, start and stop of parking
// sessions, their costs and the transaction history. Zones come from data/zones.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.ISO;

final class Parking {

    /** Zones within this distance of the asked point are answered. */
    private static final double NEARBY_METRES = 1000;
    private static final double BORDER_METRES = 50;

    static final class SellingPoint {
        String id;
        String description;
        double latitude;
        double longitude;
    }

    static final class DayPart {
        @SerializedName("start_time") String startTime;
        @SerializedName("end_time") String endTime;
        @SerializedName("fare_code") String fareCode;
        @SerializedName("max_duration") String maxDuration;
        @SerializedName("parking_allowed") int parkingAllowed;

        boolean covers(LocalTime t) {
            return !t.isBefore(LocalTime.parse(startTime)) && t.isBefore(LocalTime.parse(endTime));
        }
    }

    static final class Part {
        String amount;
        @SerializedName("start_duration") String startDuration;
        @SerializedName("end_duration") String endDuration;
        @SerializedName("step_size") String stepSize;
        @SerializedName("total_amount") String totalAmount;
        @SerializedName("price_color") String priceColor;
    }

    static final class Fare {
        @SerializedName("is_complex") int isComplex;
        @SerializedName("regulation_id") String regulationId;
        List<Part> parts;
    }

    static final class Box {
        double south;
        double west;
        double north;
        double east;
    }

    static final class Zone {
        String id;
        @SerializedName("area_manager_id") String areaManagerId;
        @SerializedName("usage_id") String usageId;
        @SerializedName("jurisdiction_name") String jurisdiction;
        @SerializedName("is_vignette_area") int vignette;
        /** Tile colour, RRGGBB or AARRGGBB. */
        String color;
        Box box;
        List<SellingPoint> sellingpoints;
        /** "1" (Monday) .. "7" (Sunday) */
        Map<String, List<DayPart>> days;
        Map<String, Fare> fares;
        @SerializedName("special_fares") Map<String, String> specialFares;
    }

    private static final class Session {
        String id;
        String plate;
        String card;
        int guest;
        Zone zone;
        SellingPoint point;
        DayPart dayPart;
        double latitude;
        double longitude;
        ZonedDateTime start;
        String deviceToken;
        String startedBy;
    }

    private final StubServer server;
    final List<Zone> zones;
    private final BigDecimal transactionCosts;
    private final int vatPercent;
    /** licence plate -> running session */
    private final Map<String, Session> running = new LinkedHashMap<>();
    /** card number -> finished transactions, oldest first */
    private final Map<String, List<JsonObject>> history = new LinkedHashMap<>();
    private final List<JsonObject> municipalityReports = new ArrayList<>();
    private int nextId = 1001;

    Parking(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.load("zones.json").getAsJsonObject();
        transactionCosts = new BigDecimal(seed.get("transaction_costs").getAsString());
        vatPercent = seed.get("vat_percent").getAsInt();
        zones = Arrays.asList(GSON.fromJson(seed.get("zones"), Zone[].class));
    }

    void addRoutes() {
        server.route("GET", "/api/fare", this::fares);
        server.route("POST", "/api/report-unconnected-municipality", this::reportMunicipality);
        server.route("POST", "/api/v2/park", this::park);
        server.route("POST", "/api/depart", this::depart);
        server.route("GET", "/api/v2/transactions/([^/]+)/costs", this::costs);
        server.route("GET", "/api/v2/transactions", this::transactions);
    }

    Set<String> jurisdictions() {
        Set<String> names = new LinkedHashSet<>();
        for (Zone z : zones) {
            names.add(z.jurisdiction);
        }
        return names;
    }

    /** The running session of a plate as UserVehicleEntity.transaction, or null. */
    JsonObject transactionOf(String plate) {
        Session s = running.get(StubServer.plate(plate));
        if (s == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("area_id", s.zone.id);
        o.addProperty("area_manager_id", Integer.parseInt(s.zone.areaManagerId));
        o.addProperty("latitude", s.latitude);
        o.addProperty("longitude", s.longitude);
        o.addProperty("requested_start", ISO.format(s.start));
        o.addProperty("started_by", s.startedBy);
        return o;
    }

    int runningForDevice(String deviceToken) {
        int n = 0;
        for (Session s : running.values()) {
            n += deviceToken.equals(s.deviceToken) ? 1 : 0;
        }
        return n;
    }

    // ---- fares and selling points around a point ----

    private StubServer.Reply fares(StubServer.Call c) {
        double lat = c.number("latitude"), lng = c.number("longitude");
        ZonedDateTime now = server.now();
        JsonArray areas = new JsonArray();
        int closeToBorder = 0;
        for (Zone z : zones) {
            double outside = distanceToBox(z.box, lat, lng);
            if (outside <= NEARBY_METRES) {
                areas.add(area(z, lat, lng, outside == 0, now));
            }
            if ((outside == 0 ? distanceToEdge(z.box, lat, lng) : outside) < BORDER_METRES) {
                closeToBorder = 1;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.addProperty("error_code", 0);
        o.addProperty("close_to_border", closeToBorder);
        o.addProperty("server_time", ISO.format(now));
        o.add("areas", areas);
        return StubServer.Reply.json(o);
    }

    private JsonObject area(Zone z, double lat, double lng, boolean current, ZonedDateTime now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", z.id);
        o.addProperty("area_manager_id", z.areaManagerId);
        o.addProperty("usage_id", z.usageId);
        o.addProperty("current", current ? 1 : 0);
        o.addProperty("is_vignette_area", z.vignette);

        List<SellingPoint> points = new ArrayList<>(z.sellingpoints);
        points.sort((a, b) -> Double.compare(StubServer.distance(lat, lng, a.latitude, a.longitude),
                StubServer.distance(lat, lng, b.latitude, b.longitude)));
        JsonArray sellingPoints = new JsonArray();
        for (SellingPoint p : points) {
            JsonObject sp = new JsonObject();
            sp.addProperty("id", p.id);
            sp.addProperty("description", p.description);
            sp.addProperty("distance", Math.round(StubServer.distance(lat, lng, p.latitude, p.longitude) * 10) / 10.0);
            sp.addProperty("latitude", p.latitude);
            sp.addProperty("longitude", p.longitude);
            sp.addProperty("selected", current && p == points.get(0) ? 1 : 0);
            sellingPoints.add(sp);
        }
        o.add("sellingpoints", sellingPoints);

        String today = String.valueOf(now.getDayOfWeek().getValue());
        JsonObject days = new JsonObject();
        for (int d = 1; d <= 7; d++) {
            String key = String.valueOf(d);
            JsonArray parts = new JsonArray();
            List<DayPart> list = z.days.getOrDefault(key, Collections.emptyList());
            for (DayPart p : list) {
                JsonObject part = GSON.toJsonTree(p).getAsJsonObject();
                part.addProperty("current", key.equals(today) && p.covers(now.toLocalTime()) ? 1 : 0);
                part.addProperty("default", p == list.get(0) ? 1 : 0);
                parts.add(part);
            }
            days.add(key, parts);
        }
        o.add("days", days);

        JsonObject fares = new JsonObject();
        z.fares.forEach((code, fare) -> {
            JsonObject f = new JsonObject();
            f.addProperty("fare_id", code);
            f.addProperty("is_complex", fare.isComplex);
            f.addProperty("regulation_id", fare.regulationId);
            JsonArray parts = new JsonArray();
            for (Part p : fare.parts) {
                JsonObject part = GSON.toJsonTree(p).getAsJsonObject();
                int step = Integer.parseInt(p.stepSize);
                double amount = Double.parseDouble(p.amount);
                part.addProperty("price_one_hour_parking", step <= 60 ? amount * 60 / Math.max(step, 1) : amount);
                parts.add(part);
            }
            f.add("parts", parts);
            fares.add(code, f);
        });
        o.add("fares", fares);
        o.add("special_fares", GSON.toJsonTree(z.specialFares == null ? Collections.emptyMap() : z.specialFares));
        o.add("reference_day_dates", new JsonObject());
        return o;
    }

    private static double distanceToBox(Box b, double lat, double lng) {
        double cLat = Math.max(b.south, Math.min(b.north, lat)), cLng = Math.max(b.west, Math.min(b.east, lng));
        return cLat == lat && cLng == lng ? 0 : StubServer.distance(lat, lng, cLat, cLng);
    }

    private static double distanceToEdge(Box b, double lat, double lng) {
        return Math.min(Math.min(StubServer.distance(lat, lng, b.south, lng), StubServer.distance(lat, lng, b.north, lng)),
                Math.min(StubServer.distance(lat, lng, lat, b.west), StubServer.distance(lat, lng, lat, b.east)));
    }

    // ---- park, depart, costs, history, report ----

    private StubServer.Reply park(StubServer.Call c) {
        Cards.Account account = server.cards.session(c);
        if (account.passwordExpired) {
            throw new StubServer.Fail(Cards.PASSWORD_MISSING, "Kies eerst een nieuw wachtwoord voor deze pas.");
        }
        String plate = StubServer.plate(c.required("vehicle_id"));
        Cards.Vehicle vehicle = account.vehicle(plate);
        if (vehicle == null) {
            throw new StubServer.Fail(404, "Kenteken " + plate + " staat niet op deze pas.");
        }
        if (vehicle.locked == 1) {
            throw new StubServer.Fail(409, "Met kenteken " + plate + " kunt u niet parkeren.");
        }
        String pointId = c.required("sellingpoint_id");
        Session s = new Session();
        for (Zone z : zones) {
            for (SellingPoint p : z.sellingpoints) {
                if (p.id.equals(pointId)) {
                    s.zone = z;
                    s.point = p;
                }
            }
        }
        if (s.point == null) {
            throw new StubServer.Fail(404, "Onbekend verkooppunt: " + pointId);
        }
        if (running.containsKey(plate)) {
            throw new StubServer.Fail(409, "Kenteken " + plate + " staat al geparkeerd.");
        }
        s.start = server.now();
        for (DayPart p : s.zone.days.getOrDefault(String.valueOf(s.start.getDayOfWeek().getValue()), Collections.emptyList())) {
            if (p.covers(s.start.toLocalTime())) {
                s.dayPart = p;
            }
        }
        if (s.dayPart != null && s.dayPart.parkingAllowed != 1) {
            throw new StubServer.Fail(409, "Parkeren is hier nu niet toegestaan.");
        }
        s.id = "T-" + nextId++;
        s.plate = plate;
        s.card = account.cardNumber;
        s.guest = vehicle.guest;
        s.latitude = c.param("latitude") != null ? c.number("latitude") : s.point.latitude;
        s.longitude = c.param("longitude") != null ? c.number("longitude") : s.point.longitude;
        s.deviceToken = c.param("device_token");
        s.startedBy = account.accountName;
        running.put(plate, s);

        JsonArray notifications = new JsonArray();
        String forcedEnd = null;
        int max = s.dayPart == null ? 0 : Integer.parseInt(s.dayPart.maxDuration);
        if (max > 0 && max < 1440) {
            ZonedDateTime end = s.start.plusMinutes(max);
            forcedEnd = ISO.format(end);
            JsonObject n = new JsonObject();
            n.addProperty("time", forcedEnd);
            n.addProperty("message", "Uw maximale parkeertijd eindigt om " + DateTimeFormatter.ofPattern("HH:mm").format(end) + ".");
            notifications.add(n);
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount_inc_transaction_costs", StubServer.money(transactionCosts));
        o.addProperty("area_id", s.zone.id);
        o.addProperty("area_manager_id", s.zone.areaManagerId);
        o.addProperty("costs", StubServer.money(BigDecimal.ZERO));
        o.addProperty("forced_endtime", forcedEnd);
        o.addProperty("right_id", "R-" + s.id.substring(2));
        o.addProperty("server_time", ISO.format(s.start));
        o.addProperty("start_time", ISO.format(s.start));
        o.addProperty("transaction_costs", transactionCosts.floatValue());
        o.addProperty("usage_id", c.param("usage_id") != null && !c.param("usage_id").isEmpty() ? c.param("usage_id") : s.zone.usageId);
        o.addProperty("vehicle_id", plate);
        o.add("notifications", notifications);
        return StubServer.Reply.json(o);
    }

    private StubServer.Reply depart(StubServer.Call c) {
        Cards.Account account = server.cards.session(c);
        String plate = StubServer.plate(c.required("vehicle_id"));
        Session s = running.get(plate);
        if (s == null) {
            throw new StubServer.Fail(409, "Kenteken " + plate + " staat niet geparkeerd.");
        }
        if (!s.card.equals(account.cardNumber)) {
            throw new StubServer.Fail(409, "Deze parkeeractie is met een andere pas gestart.");
        }
        ZonedDateTime end = server.now();
        BigDecimal amount = cost(s, end);
        BigDecimal total = amount.add(transactionCosts);
        BigDecimal vat = total.multiply(BigDecimal.valueOf(vatPercent)).divide(BigDecimal.valueOf(100 + vatPercent), 2, RoundingMode.HALF_UP);
        running.remove(plate);

        JsonObject t = new JsonObject();
        t.addProperty("jurisdiction_name", s.zone.jurisdiction);
        t.addProperty("start", ISO.format(s.start));
        t.addProperty("end", ISO.format(end));
        t.addProperty("amount", StubServer.money(amount));
        t.addProperty("transaction_costs", StubServer.money(transactionCosts));
        t.addProperty("amount_inc_transaction_costs", StubServer.money(total));
        t.addProperty("sellingpoint", s.point.description);
        t.addProperty("latitude", String.valueOf(s.latitude));
        t.addProperty("longitude", String.valueOf(s.longitude));
        t.addProperty("area_id", s.zone.id);
        t.addProperty("license_plate_number", s.plate);
        t.addProperty("guest", s.guest);
        history.computeIfAbsent(s.card, k -> new ArrayList<>()).add(t);

        JsonObject o = new JsonObject();
        o.addProperty("VAT", StubServer.money(vat));
        o.addProperty("amount", StubServer.money(amount));
        o.addProperty("amount_inc_transaction_costs", StubServer.money(total));
        o.addProperty("requested_stop", StubServer.MICROS.format(end));
        return StubServer.Reply.json(o);
    }

    /**
     * The fare of the day part in force at the start applies to the whole session: each part of it charges its
     * amount per started step for the minutes that fall between its start and end duration, at most its
     * total_amount. Outside any day part parking is free.
     */
    private static BigDecimal cost(Session s, ZonedDateTime at) {
        Fare fare = s.dayPart == null ? null : s.zone.fares.get(s.dayPart.fareCode);
        if (fare == null) {
            return BigDecimal.ZERO;
        }
        long minutes = Math.max(1, StubServer.minutesBetween(s.start, at));
        BigDecimal sum = BigDecimal.ZERO;
        for (Part p : fare.parts) {
            long from = Long.parseLong(p.startDuration), to = Long.parseLong(p.endDuration);
            long step = Math.max(1, Long.parseLong(p.stepSize));
            long covered = Math.min(minutes, to) - from;
            if (covered <= 0) {
                continue;
            }
            BigDecimal partCost = new BigDecimal(p.amount).multiply(BigDecimal.valueOf((covered + step - 1) / step));
            if (p.totalAmount != null && new BigDecimal(p.totalAmount).signum() > 0) {
                partCost = partCost.min(new BigDecimal(p.totalAmount));
            }
            sum = sum.add(partCost);
        }
        return sum;
    }

    private StubServer.Reply costs(StubServer.Call c) {
        Cards.Account account = server.cards.session(c);
        for (Session s : running.values()) {
            if (s.id.equals(c.group(1)) && s.card.equals(account.cardNumber)) {
                ZonedDateTime now = server.now();
                JsonObject o = new JsonObject();
                o.addProperty("amount", StubServer.money(cost(s, now)));
                o.addProperty("server_time", ISO.format(now));
                o.addProperty("source", "server");
                return StubServer.Reply.json(o);
            }
        }
        throw new StubServer.Fail(404, "Geen lopende parkeeractie " + c.group(1) + " op deze pas.");
    }

    private StubServer.Reply transactions(StubServer.Call c) {
        Cards.Account account = server.cards.session(c);
        List<JsonObject> list = new ArrayList<>(history.getOrDefault(account.cardNumber, Collections.emptyList()));
        Collections.reverse(list);
        JsonArray transactions = new JsonArray();
        list.forEach(transactions::add);
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        o.add("transactions", transactions);
        return StubServer.Reply.json(o);
    }

    private StubServer.Reply reportMunicipality(StubServer.Call c) {
        Cards.Account account = server.cards.session(c);
        JsonObject report = new JsonObject();
        report.addProperty("card_number", account.cardNumber);
        report.addProperty("latitude", c.number("latitude"));
        report.addProperty("longitude", c.number("longitude"));
        report.addProperty("municipality", c.param("municipality") == null ? "" : c.param("municipality"));
        report.addProperty("time", ISO.format(server.now()));
        municipalityReports.add(report);
        return StubServer.Reply.json(Cards.success());
    }
}
