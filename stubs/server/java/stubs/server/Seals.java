package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The quality seals' values (welvilia.WelviLiaApi, the ad detail's quality seal block): the seals published here, each
 * with its key (what an ad's quality_seal feature holds), its name, its external link and its video's YouTube id.
 */
public final class Seals {

    private record Seal(String name, String externalUrl, String youtubeId) {}

    private final StubServer server;
    private final Map<String, Seal> seals = new ConcurrentSkipListMap<>();

    Seals(StubServer server) {
        this.server = server;
    }

    public void publish(String key, String name, String externalUrl, String youtubeId) {
        seals.put(key, new Seal(name, externalUrl, youtubeId));
    }

    void register() {
        server.route("GET", "/v1/values/quality_seals", req -> {
            JsonArray values = new JsonArray();
            seals.forEach((key, seal) -> {
                JsonObject value = new JsonObject();
                value.addProperty("key", key);
                value.addProperty("value", seal.name());
                value.addProperty("external_url", seal.externalUrl());
                value.addProperty("youtube_id", seal.youtubeId());
                values.add(value);
            });
            JsonObject answer = new JsonObject();
            answer.add("values", values);
            return answer;
        });
    }
}
