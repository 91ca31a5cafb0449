// Stand-in for the app's REST server, which can't be had: parking garages with their capacity and charging points
// and clusters, from data/garages.json and data/charging.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.ISO;

final class Places {

    /** Garages within this distance of the asked point are answered. */
    private static final double GARAGE_RADIUS_METRES = 5000;

    private final StubServer server;
    private final JsonArray garages;
    private final JsonArray stations;
    private final ZonedDateTime loaded;

    Places(StubServer server) {
        this.server = server;
        garages = StubServer.load("garages.json").getAsJsonArray();
        stations = StubServer.load("charging.json").getAsJsonArray();
        loaded = server.now();
    }

    void addRoutes() {
        server.route("GET", "/api/v2/parking_garages", this::garages);
        server.route("GET", "/api/v2/parking_garages/(\\d+)", c -> StubServer.Reply.json(garageDetail(garage(c.group(1)))));
        server.route("GET", "/api/v2/parking_garages/(\\d+)/available_capacity", this::capacity);
        server.route("GET", "/api/v3/charging-points", c -> StubServer.Reply.json(points(c)));
        server.route("GET", "/api/v3/charging-clusters", this::clusters);
        server.route("GET", "/api/v3/charging-points/([^/]+)", this::pointDetail);
    }

    // ---- garages ----

    private JsonObject garage(String id) {
        for (JsonElement e : garages) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(404, "Onbekende garage: " + id);
    }

    private static int available(JsonObject g) {
        return Math.max(0, g.get("capacity").getAsInt() - g.get("occupied").getAsInt());
    }

    private StubServer.Reply garages(StubServer.Call c) {
        double lat = c.number("latitude"), lng = c.number("longitude");
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : garages) {
            JsonObject g = e.getAsJsonObject();
            if (distance(g, lat, lng) <= GARAGE_RADIUS_METRES) {
                near.add(g);
            }
        }
        near.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonArray list = new JsonArray();
        for (JsonObject g : near) {
            JsonObject o = new JsonObject();
            for (String key : new String[] {"id", "name", "street", "housenumber", "postal_code", "city", "latitude", "longitude", "parking_type"}) {
                o.add(key, g.get(key));
            }
            o.addProperty("parking_possible", available(g) > 0 ? 1 : 0);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("parking_garages", list);
        return StubServer.Reply.json(o);
    }

    private static double distance(JsonObject o, double lat, double lng) {
        return StubServer.distance(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
    }

    private static JsonObject garageDetail(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("occupied");
        o.addProperty("available_capacity", available(g));
        return o;
    }

    private StubServer.Reply capacity(StubServer.Call c) {
        JsonObject g = garage(c.group(1));
        JsonObject o = new JsonObject();
        o.addProperty("available_capacity", available(g));
        o.addProperty("available_capacity_updated", ISO.format(loaded));
        return StubServer.Reply.json(o);
    }

    // ---- charging points ----

    /** The request's box "west,south,east,north" as {south, west, north, east}. */
    private static double[] box(StubServer.Call c) {
        String[] parts = c.required("box").split(",");
        try {
            if (parts.length == 4) {
                double w = Double.parseDouble(parts[0]), s = Double.parseDouble(parts[1]);
                double e = Double.parseDouble(parts[2]), n = Double.parseDouble(parts[3]);
                return new double[] {Math.min(s, n), Math.min(w, e), Math.max(s, n), Math.max(w, e)};
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new StubServer.Fail(400, "box moet west,zuid,oost,noord zijn");
    }

    private static List<String> list(String value) {
        return value == null || value.isEmpty() ? List.of() : Arrays.asList(value.split(","));
    }

    private static double power(JsonObject station) {
        double max = 0;
        for (JsonElement evse : station.getAsJsonArray("evses")) {
            for (JsonElement connector : evse.getAsJsonObject().getAsJsonArray("connectors")) {
                max = Math.max(max, connector.getAsJsonObject().get("power_kwh").getAsDouble());
            }
        }
        return max;
    }

    private static int count(JsonObject station, String status) {
        int n = 0;
        for (JsonElement evse : station.getAsJsonArray("evses")) {
            n += evse.getAsJsonObject().get("status").getAsString().equals(status) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        o.add("coordinates", coordinates);
        return o;
    }

    private static JsonObject status(int available, int charging) {
        JsonObject o = new JsonObject();
        o.addProperty("available", available);
        o.addProperty("charging", charging);
        return o;
    }

    /** The stations in the box that pass the status, connector, access type and power filters. */
    private List<JsonObject> filtered(StubServer.Call c, boolean byAccess) {
        double[] b = box(c);
        boolean onlyAvailable = "available".equals(c.param("status"));
        List<String> connectors = list(c.param("connector"));
        List<String> access = byAccess ? list(c.param("access_type")) : List.of();
        double min = c.param("min_power") == null ? 0 : c.number("min_power");
        double max = c.param("max_power") == null ? Double.MAX_VALUE : c.number("max_power");
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            double lat = s.get("latitude").getAsDouble(), lng = s.get("longitude").getAsDouble();
            boolean hasConnector = connectors.isEmpty();
            for (JsonElement evse : s.getAsJsonArray("evses")) {
                for (JsonElement connector : evse.getAsJsonObject().getAsJsonArray("connectors")) {
                    hasConnector |= connectors.contains(connector.getAsJsonObject().get("standard").getAsString());
                }
            }
            if (lat >= b[0] && lat <= b[2] && lng >= b[1] && lng <= b[3] && hasConnector
                    && (!onlyAvailable || count(s, "available") > 0)
                    && (access.isEmpty() || access.contains(s.get("access_type").getAsString()))
                    && power(s) >= min && power(s) <= max) {
                result.add(s);
            }
        }
        return result;
    }

    private JsonArray points(StubServer.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject s : filtered(c, true)) {
            double lat = s.get("latitude").getAsDouble(), lng = s.get("longitude").getAsDouble();
            int available = count(s, "available"), charging = count(s, "charging");
            JsonObject o = new JsonObject();
            o.add("id", s.get("id"));
            o.add("access_type", s.get("access_type"));
            o.add("location", location(lat, lng));
            o.add("geometry", location(lat, lng));
            o.addProperty("power", power(s));
            o.addProperty("fast_charge", power(s) >= 50 ? 1 : 0);
            o.add("status", status(available, charging));
            o.add("affiliated", s.get("affiliated"));
            o.addProperty("hash", Integer.toHexString((s.get("id").getAsString() + "/" + available + "/" + charging).hashCode()));
            list.add(o);
        }
        return list;
    }

    // the box is cut into 2^zoom_level x 2^zoom_level cells; one cluster per cell that holds stations
    private StubServer.Reply clusters(StubServer.Call c) {
        double[] b = box(c);
        int zoom = c.param("zoom_level") == null ? 2 : (int) c.number("zoom_level");
        int cells = 1 << Math.max(0, Math.min(zoom, 10));
        Map<String, List<JsonObject>> grid = new LinkedHashMap<>();
        for (JsonObject s : filtered(c, false)) {
            int row = (int) Math.min(cells - 1, (s.get("latitude").getAsDouble() - b[0]) / (b[2] - b[0]) * cells);
            int col = (int) Math.min(cells - 1, (s.get("longitude").getAsDouble() - b[1]) / (b[3] - b[1]) * cells);
            grid.computeIfAbsent(zoom + "-" + row + "-" + col, k -> new ArrayList<>()).add(s);
        }
        JsonArray list = new JsonArray();
        grid.forEach((cell, members) -> {
            double south = 90, west = 180, north = -90, east = -180, sumLat = 0, sumLng = 0, maxPower = 0;
            int available = 0, charging = 0;
            boolean affiliated = false;
            for (JsonObject s : members) {
                double lat = s.get("latitude").getAsDouble(), lng = s.get("longitude").getAsDouble();
                south = Math.min(south, lat);
                north = Math.max(north, lat);
                west = Math.min(west, lng);
                east = Math.max(east, lng);
                sumLat += lat;
                sumLng += lng;
                maxPower = Math.max(maxPower, power(s));
                available += count(s, "available");
                charging += count(s, "charging");
                affiliated |= s.get("affiliated").getAsBoolean();
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", "cluster-" + cell);
            o.add("location", location(sumLat / members.size(), sumLng / members.size()));
            o.add("geometry", location(sumLat / members.size(), sumLng / members.size()));
            o.addProperty("power", maxPower);
            o.addProperty("fast_charge", maxPower >= 50 ? 1 : 0);
            o.add("status", status(available, charging));
            o.addProperty("affiliated", affiliated);
            o.addProperty("count", members.size());
            JsonArray bounds = new JsonArray();
            bounds.add(south);
            bounds.add(west);
            bounds.add(north);
            bounds.add(east);
            o.add("bounds", bounds);
            list.add(o);
        });
        return StubServer.Reply.json(list);
    }

    private StubServer.Reply pointDetail(StubServer.Call c) {
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(c.group(1))) {
                JsonObject o = s.deepCopy();
                double lat = s.get("latitude").getAsDouble(), lng = s.get("longitude").getAsDouble();
                o.remove("latitude");
                o.remove("longitude");
                o.addProperty("type", "station");
                o.addProperty("last_updated", ISO.format(loaded));
                o.addProperty("fast_charge", power(s) >= 50 ? 1 : 0);
                o.addProperty("power", power(s));
                o.add("location", location(lat, lng));
                o.add("status", status(count(s, "available"), count(s, "charging")));
                for (JsonElement evse : o.getAsJsonArray("evses")) {
                    evse.getAsJsonObject().addProperty("last_update", ISO.format(loaded));
                    for (JsonElement connector : evse.getAsJsonObject().getAsJsonArray("connectors")) {
                        connector.getAsJsonObject().addProperty("last_updated", ISO.format(loaded));
                    }
                }
                return StubServer.Reply.json(o);
            }
        }
        throw new StubServer.Fail(404, "Onbekend laadpunt: " + c.group(1));
    }
}
