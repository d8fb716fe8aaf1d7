/*
 * Fetches related-ad URNs through a Store that wraps RelatedAdsService and caches results in
 * memory for ten minutes, keyed by list id and tracking id. getRelatedAdsUrns switches to the IO
 * dispatcher, reads through the store and wraps the model in Either.Right. Non-fatal exceptions,
 * including the one the fetcher raises when the service returns a Left, become Either.Left. Fatal
 * exceptions are rethrown.
 */
package it.subito.relatedads.impl.network

import app.core.Either
import arrow.core.nonFatalOrThrow
import app.ads.related.AdDetailScreen
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.get
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
internal class RelatedAdsNetworkDataSourceImpl(
    private val relatedAdsService: RelatedAdsService,
    private val coroutineContextProvider: DispatcherProvider
) : RelatedAdsNetworkDataSource {

    /**
     * Repeating the same listId and trackingId within ten minutes of a write returns the cached
     * model without calling the service.
     */
    private val store: Store<RelatedAdsUrnsStoreKey, RelatedAdsUrnsNetworkModel> =
        StoreBuilder.from(
            fetcher = Fetcher.of { (listId, trackingId): RelatedAdsUrnsStoreKey ->
                relatedAdsService.getCorrelatedIds(
                    listId = listId,
                    trackingId = trackingId,
                    source = "ad-view-detail"
                )
                    .getOrNull()
                    ?: error("Can't find the related ads urns for $listId")
            }
        )
            .cachePolicy(
                memoryPolicy =
                    MemoryPolicy.builder<RelatedAdsUrnsStoreKey, RelatedAdsUrnsNetworkModel>()
                        .setExpireAfterWrite(10.minutes)
                        .build()
            )
            .build()

    override suspend fun getRelatedAdsUrns(
        listId: String,
        trackingId: String,
        source: AdDetailScreen
    ): Either<Throwable, RelatedAdsUrnsNetworkModel> = try {
        Either.Right(withContext(coroutineContextProvider.getIoDispatcher()) {
            // The source argument only chooses the branch. The service always receives
            // "ad-view-detail".
            when (source) {
                AdDetailScreen.AD_DETAIL ->
                    store.get(RelatedAdsUrnsStoreKey(listId, trackingId))
            }
        })
    } catch (t: Throwable) {
        // nonFatalOrThrow rethrows fatal throwables, such as coroutine cancellation, instead of
        // turning them into a Left.
        t.nonFatalOrThrow()
        Either.Left(t)
    }

    /**
     * Data class equality covers all three fields. Because source keeps its default, keys differ
     * only by list id and tracking id.
     */
    internal data class RelatedAdsUrnsStoreKey(
        val listId: String,
        val trackingId: String,
        val source: String = "ad-view-detail"
    )
}
