package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;
import stubs.server.StubServer.Fail;

/**
 * The car data service (zenrotia.ZenroTiaApi, the ad detail's Infocar block): the car versions that are published here,
 * each edition of a version with its brand, model, the month it came out and its equipment by group. A version is found
 * by its brand, model and code (its latest edition), or by its code and a registration month (the latest edition out by
 * then). The answer (InfocarResponse) lists the equipment as features and the groups as the hierarchy of their uris.
 */
public final class Cars {

    /** An edition: on sale from the month [from] (year * 12 + month - 1), its groups' features (label to value). */
    private record Edition(String brand, String model, int from, Map<String, Map<String, String>> equipment) {}

    private final StubServer server;
    private final Map<String, List<Edition>> versions = new ConcurrentHashMap<>();

    Cars(StubServer server) {
        this.server = server;
    }

    public void publish(String brand, String model, String version, int year, int month,
                        Map<String, Map<String, String>> equipment) {
        versions.computeIfAbsent(version, v -> new CopyOnWriteArrayList<>())
            .add(new Edition(brand, model, year * 12 + month - 1, equipment));
    }

    void register() {
        server.route("GET", "/v1/cars/brands/([^/]+)/models/([^/]+)/versions/([^/]+)", req -> answer(req.group(3),
            editions(req.group(3)).filter(e -> e.brand.equals(req.group(1)) && e.model.equals(req.group(2)))));
        server.route("GET", "/v1/cars/latest-version", req -> {
            String version = req.query.get("version_code");
            int registered = Integer.parseInt(req.query.get("reg_year")) * 12 + Integer.parseInt(req.query.get("reg_month")) - 1;
            return answer(version, editions(version).filter(e -> e.from <= registered));
        });
    }

    private Stream<Edition> editions(String version) {
        return versions.getOrDefault(version, List.of()).stream();
    }

    private static JsonObject answer(String version, Stream<Edition> candidates) {
        Edition edition = candidates.max(Comparator.comparingInt(Edition::from))
            .orElseThrow(() -> new Fail(404, "NOT_FOUND", "no version " + version));
        JsonArray features = new JsonArray();
        JsonArray hierarchy = new JsonArray();
        edition.equipment.forEach((group, equipment) -> {
            JsonArray uris = new JsonArray();
            equipment.forEach((label, value) -> {
                String key = label.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
                JsonObject valueObject = new JsonObject();
                valueObject.addProperty("key", key);
                valueObject.addProperty("label", value);
                JsonArray values = new JsonArray();
                values.add(valueObject);
                JsonObject feature = new JsonObject();
                feature.addProperty("label", label);
                feature.addProperty("uri", "/equipment/" + key);
                feature.add("values", values);
                features.add(feature);
                JsonObject uri = new JsonObject();
                uri.addProperty("uri", "/equipment/" + key);
                uris.add(uri);
            });
            JsonObject node = new JsonObject();
            node.addProperty("key", group.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_"));
            node.addProperty("value", group);
            node.add("features", uris);
            hierarchy.add(node);
        });
        JsonObject answer = new JsonObject();
        answer.add("features", features);
        answer.add("hierarchy", hierarchy);
        return answer;
    }
}
