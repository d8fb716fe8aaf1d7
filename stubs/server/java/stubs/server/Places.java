package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The geo service ({@code v1/geo/search}): finds regions, provinces and towns by the start of their
 * name, for the location autocomplete, and the post codes that start with a query ({@code v1/geo/search/zipcodes}). The places are a small gazetteer kept in memory.
 */
final class Places {

    /** region id, region name; city (province) id, name, short name; town id, name; the town's latitude, longitude. */
    private static final String[][] TOWNS = {
        {"4", "Lombardia", "12", "Milano", "MI", "015146", "Milano", "45.4642", "9.1900"},
        {"4", "Lombardia", "12", "Milano", "MI", "015182", "Rho", "45.5280", "9.0400"},
        {"4", "Lombardia", "9", "Bergamo", "BG", "016024", "Bergamo", "45.6983", "9.6773"},
        {"4", "Lombardia", "108", "Monza e Brianza", "MB", "108033", "Monza", "45.5845", "9.2744"},
        {"2", "Piemonte", "1", "Torino", "TO", "001272", "Torino", "45.0703", "7.6869"},
        {"8", "Emilia-Romagna", "37", "Bologna", "BO", "037006", "Bologna", "44.4949", "11.3426"},
        {"9", "Toscana", "48", "Firenze", "FI", "048017", "Firenze", "43.7696", "11.2558"},
        {"9", "Toscana", "50", "Pisa", "PI", "050026", "Pisa", "43.7228", "10.4017"},
        {"12", "Lazio", "58", "Roma", "RM", "058091", "Roma", "41.9028", "12.4964"},
        {"15", "Campania", "63", "Napoli", "NA", "063049", "Napoli", "40.8518", "14.2681"},
        {"19", "Sicilia", "82", "Palermo", "PA", "082053", "Palermo", "38.1157", "13.3615"},
    };

    /** Post codes (CAP): CAP, town, province (short name); a CAP may be shared by several towns. */
    private static final String[][] ZIP_CODES = {
        {"20121", "Milano", "MI"}, {"20122", "Milano", "MI"}, {"20017", "Rho", "MI"}, {"24121", "Bergamo", "BG"},
        {"20900", "Monza", "MB"}, {"10121", "Torino", "TO"}, {"40121", "Bologna", "BO"}, {"50121", "Firenze", "FI"},
        {"56121", "Pisa", "PI"}, {"00118", "Roma", "RM"}, {"80121", "Napoli", "NA"}, {"90121", "Palermo", "PA"},
        {"20090", "Assago", "MI"}, {"20090", "Buccinasco", "MI"}, {"20090", "Opera", "MI"}, {"20090", "Segrate", "MI"},
    };

    private final StubServer server;

    Places(StubServer server) {
        this.server = server;
    }

    void register() {
        // The autocomplete sends the typed text as key; a lookup by name sends friendly_name and type.
        server.route("GET", "/v1/geo/search", req -> {
            String term = req.query.getOrDefault("key", req.query.getOrDefault("friendly_name", ""));
            String type = req.query.get("type");
            int limit = Integer.parseInt(req.query.getOrDefault("lim", "20"));
            JsonObject body = new JsonObject();
            body.add("data", search(term.trim().toLowerCase(Locale.ITALY), type, limit));
            return body;
        });
        // A town by its id, with its position: the place that the Places SDK's stand-in (StubPlacesClient) fetches.
        server.route("GET", "/v1/geo/towns/([^/]+)", req -> {
            String[] town = town(req.group(1));
            if (town == null) throw new StubServer.Fail(404, "NOT_FOUND", "no such town");
            JsonObject place = place(town[5], town[6], null);
            place.addProperty("lat", Double.parseDouble(town[7]));
            place.addProperty("lon", Double.parseDouble(town[8]));
            return place;
        });
        // The post codes that start with the typed query, each with its town and province (short name).
        server.route("GET", "/v1/geo/search/zipcodes", req -> {
            String query = req.query.getOrDefault("query", "").trim();
            int limit = Integer.parseInt(req.query.getOrDefault("limit", "20"));
            JsonArray found = new JsonArray();
            for (String[] zip : ZIP_CODES) {
                if (query.isEmpty() || !zip[0].startsWith(query) || found.size() >= limit) continue;
                JsonObject code = new JsonObject();
                code.addProperty("zip_code", zip[0]);
                code.addProperty("town", zip[1]);
                code.addProperty("province", zip[2]);
                found.add(code);
            }
            return found;
        });
    }

    /** Regions, then provinces, then towns whose name starts with the term, each once, at most limit. */
    private static JsonArray search(String term, String type, int limit) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        if (term.isEmpty()) return new JsonArray();
        List<String[]> towns = List.of(TOWNS);
        for (String[] town : towns) {
            if ((type == null || type.equals("region")) && starts(town[1], term)) {
                JsonObject geo = new JsonObject();
                geo.add("region", place(town[0], town[1], null));
                found.putIfAbsent("r" + town[0], geo);
            }
        }
        for (String[] town : towns) {
            if ((type == null || type.equals("city")) && starts(town[3], term)) {
                JsonObject geo = new JsonObject();
                geo.add("region", place(town[0], town[1], null));
                geo.add("city", place(town[2], town[3], town[4]));
                found.putIfAbsent("c" + town[2], geo);
            }
        }
        for (String[] town : towns) {
            if ((type == null || type.equals("town")) && starts(town[6], term)) {
                JsonObject geo = new JsonObject();
                geo.add("region", place(town[0], town[1], null));
                geo.add("city", place(town[2], town[3], town[4]));
                geo.add("town", place(town[5], town[6], null));
                found.putIfAbsent("t" + town[5], geo);
            }
        }
        JsonArray values = new JsonArray();
        new ArrayList<>(found.values()).stream().limit(limit).forEach(values::add);
        return values;
    }

    /** The geo of a user's ad (syvonex.model.Geo): its town's region, province and town in full, empty for a town not here. */
    static JsonObject adGeo(String townId) {
        JsonObject geo = new JsonObject();
        for (String[] town : TOWNS) {
            if (!town[5].equals(townId)) continue;
            JsonObject region = place(town[0], town[1], null);
            region.addProperty("uri", "/geo/regions/" + town[0]);
            region.addProperty("label", town[1]);
            region.addProperty("level", 0);
            region.addProperty("neighbors", town[0]);
            geo.add("region", region);
            geo.add("city", place(town[2], town[3], town[4]));
            JsonObject place = place(town[5], town[6], null);
            place.addProperty("uri", "/geo/towns/" + town[5]);
            place.addProperty("label", town[6]);
            place.addProperty("level", 2);
            place.addProperty("istat", town[5]);
            place.addProperty("region_id", town[0]);
            place.addProperty("city_id", town[2]);
            place.addProperty("has_zone", false);
            geo.add("town", place);
        }
        return geo;
    }

    /**
     * The gazetteer as the legacy insertion's locations file ({@code api/v5/config/locations.js}, read by the app's
     * LocationsProvider): the regions, each with its provinces ("cities"), each with its towns by id.
     */
    static JsonArray regions() {
        Map<String, JsonObject> regions = new LinkedHashMap<>();
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (String[] town : TOWNS) {
            JsonObject region = regions.computeIfAbsent(town[0], id -> {
                JsonObject created = new JsonObject();
                created.addProperty("id", id);
                created.addProperty("name", town[1]);
                created.add("cities", new JsonArray());
                return created;
            });
            cities.computeIfAbsent(town[0] + "-" + town[2], id -> {
                JsonObject city = new JsonObject();
                city.addProperty("id", town[2]);
                city.addProperty("name", town[3]);
                city.add("towns", new JsonObject());
                region.getAsJsonArray("cities").add(city);
                return city;
            }).getAsJsonObject("towns").addProperty(town[5], town[6]);
        }
        JsonArray list = new JsonArray();
        regions.values().forEach(list::add);
        return list;
    }

    /** The town of that id with its region and province ids (the TOWNS row), or null. */
    static String[] town(String townId) {
        for (String[] town : TOWNS) {
            if (town[5].equals(townId)) return town;
        }
        return null;
    }

    private static boolean starts(String name, String term) {
        return name.toLowerCase(Locale.ITALY).startsWith(term);
    }

    private static JsonObject place(String key, String value, String shortName) {
        JsonObject place = new JsonObject();
        place.addProperty("key", key);
        place.addProperty("value", value);
        place.addProperty("friendly_name", value.toLowerCase(Locale.ITALY).replace(' ', '-'));
        if (shortName != null) place.addProperty("short_name", shortName);
        return place;
    }
}
