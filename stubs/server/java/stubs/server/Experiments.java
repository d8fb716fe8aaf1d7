/*
 * Serves each tenant's published datafile as parsed JSON and counts every fetch per tenant,
 * including fetches answered 404 because nothing was published.
 */
package stubs.server;

import com.google.gson.JsonParser;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.server.StubServer.Fail;

/**
 * The experiments' datafiles (the Houston datafile endpoint, v1/datafile/{tenant}): the datafile published for each
 * tenant, and how many times each tenant's datafile was fetched.
 */
public final class Experiments {

    private final StubServer server;
    private final Map<String, String> datafiles = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> fetches = new ConcurrentHashMap<>();

    Experiments(StubServer server) {
        this.server = server;
    }

    public void publish(String tenant, String datafile) {
        datafiles.put(tenant, datafile);
    }

    public int fetches(String tenant) {
        AtomicInteger count = fetches.get(tenant);
        return count == null ? 0 : count.get();
    }

    void register() {
        server.route("GET", "/v1/datafile/([^/]+)", req -> {
            String tenant = req.group(1);
            fetches.computeIfAbsent(tenant, t -> new AtomicInteger()).incrementAndGet();
            String datafile = datafiles.get(tenant);
            if (datafile == null) throw new Fail(404, "NOT_FOUND", "no datafile for " + tenant);
            return JsonParser.parseString(datafile);
        });
    }
}
