/*
 * Starts a background cache refresh. schedule builds a RefreshTask from the cache, bid loader and
 * time utility and hands it to the executor, but only while the config's g() returns true;
 * otherwise the call does nothing.
 */
package prefetch;

import androidx.annotation.NonNull;

import bidding.BidLoader;

import java.util.concurrent.Executor;

public final class CacheRefresher {

    @NonNull
    private final Cache cache;

    @NonNull
    private final BidLoader bidLoader;

    @NonNull
    private final com.criteo.publisher.util.e timeUtil;

    @NonNull
    private final com.criteo.publisher.model.f config;

    @NonNull
    private final Executor executor;

    public CacheRefresher(
            @NonNull Cache cache,
            @NonNull BidLoader bidLoader,
            @NonNull com.criteo.publisher.util.e timeUtil,
            @NonNull com.criteo.publisher.model.f config,
            @NonNull Executor executor) {
        this.cache = cache;
        this.bidLoader = bidLoader;
        this.timeUtil = timeUtil;
        this.config = config;
        this.executor = executor;
    }

    /**
     * Each call submits its own new task, so repeated calls can queue several refreshes on the
     * executor.
     */
    public void schedule() {
        if (config.g()) {
            executor.execute(new RefreshTask(cache, bidLoader, timeUtil));
        }
    }
}
