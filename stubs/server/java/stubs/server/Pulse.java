package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * Part of the stub server ({@link StubServer}): the Pulse analytics service that the app's Pulse tracker
 * (com/oblera/pulse) sends its events to. Its configuration ({@code GET /mpi_default/config/}) names this server
 * as the identity service and the data collector; the identity service ({@code POST /cis/}) gives a device a
 * new environment id (or keeps the one it holds) with a token, and tracking as the app allows it; the collector
 * ({@code POST /api/v1/track}, one event or an array of them, gzipped or plain) keeps the events it receives.
 */
public final class Pulse {

    private final StubServer server;
    /** Environment id to its token, as the identity service issued them. */
    private final Map<String, String> environments = new ConcurrentHashMap<>();
    /** The events the collector received, in order. */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();

    Pulse(StubServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/mpi_default/config/", req -> {
            JsonObject configuration = new JsonObject();
            configuration.addProperty("cis", server.baseUrl() + "cis/");
            configuration.addProperty("datacollector", server.baseUrl());
            JsonObject envelope = new JsonObject();
            envelope.add("default", configuration);
            return envelope;
        });
        server.route("POST", "/cis/", req -> {
            JsonObject identity = req.json();
            String environmentId = StubServer.string(identity, "environmentId");
            if (environmentId == null || !environments.containsKey(environmentId)) {
                environmentId = server.newSecret();
                environments.put(environmentId, server.newSecret());
            }
            JsonObject data = new JsonObject();
            data.addProperty("environmentId", environmentId);
            data.addProperty("jwe", environments.get(environmentId));
            data.addProperty("userId", StubServer.string(identity, "userId"));
            data.addProperty("doTracking", !identity.has("doTracking") || identity.get("doTracking").isJsonNull()
                || identity.get("doTracking").getAsBoolean());
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        server.route("POST", "/api/v1/track", req -> {
            JsonElement batch = JsonParser.parseString(new String(body(req), StandardCharsets.UTF_8));
            if (batch.isJsonObject()) {
                events.add(batch.getAsJsonObject());
            } else {
                batch.getAsJsonArray().forEach(event -> events.add(event.getAsJsonObject()));
            }
            return new JsonObject();
        });
    }

    private static byte[] body(StubServer.Req req) {
        if (!"gzip".equals(req.header("Content-Encoding"))) return req.body;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(req.body))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
