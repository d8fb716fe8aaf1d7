/*
 * Wraps a search network source with an in-memory Store cache for logged-in users and leaves every
 * other request uncached. fetchAds first reads the session: guests go straight to the network,
 * while a logged-in user's request becomes a key whose cached result lives ten minutes after being
 * written. Cache misses run the Store fetcher, which calls the same network source with only the
 * search and limit. Failures of a cached fetch are logged and turned into an empty list, while
 * cancellation still propagates. processBatch always passes through uncached.
 */
package it.subito.search.impl.cache

import androidx.compose.runtime.internal.StabilityInferred
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.minutes
import app.logging.Logs
import searchdata.SuspendableSearchNetworkDataSource
import ads2.Ad
import search3.AdSearch
import session.SessionStatus
import session.isLoggedIn
import sessionprovider.SessionStatusProvider

@StabilityInferred(parameters = 0)
class SuspendableSearchCachedDataSourceImpl(
    private val searchNetworkDataSource: SuspendableSearchNetworkDataSource,
    private val sessionStatusProvider: SessionStatusProvider
) : SuspendableSearchNetworkDataSource {

    /**
     * The fetcher ignores userId, which only keeps the cached results of different users apart.
     */
    private val store =
        StoreBuilder.from(
            fetcher = Fetcher.of { key: SuspendableSearchCacheKey ->
                searchNetworkDataSource.fetchAds(
                    search = key.search,
                    limit = key.limit
                )
            }
        ).cachePolicy(
            MemoryPolicy.builder<SuspendableSearchCacheKey, List<Ad>>()
                .setExpireAfterWrite(10.minutes)
                .build()
        ).build()

    // Only searches of logged-in users are cached, keyed by their user id.
    override suspend fun fetchAds(search: AdSearch, limit: Int): List<Ad> {
        val sessionStatus = sessionStatusProvider.sessionStatus
        if (!sessionStatus.isLoggedIn()) {
            return searchNetworkDataSource.fetchAds(
                search = search,
                limit = limit
            )
        }

        // The cast cannot fail here because the isLoggedIn check above returned early for every
        // other status.
        val key = SuspendableSearchCacheKey(
            userId = (sessionStatus as SessionStatus.LoggedIn).userId,
            search = search,
            limit = limit
        )
        return try {
            store.get(key)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logs.error("SuspendableSearchCachedDataSourceImpl - fetchAds", e)
            // Callers cannot tell a failed fetch from a search with no results, because a failure
            // returns an empty list.
            emptyList()
        }
    }

    override suspend fun processBatch(batch: List<AdSearch>) = searchNetworkDataSource.processBatch(batch)
}
