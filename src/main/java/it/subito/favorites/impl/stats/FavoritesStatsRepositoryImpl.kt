/*
 * Exposes a live favorites count for each ad as an item status, using a Store whose fetcher loads
 * the count from the network and whose source of truth is an in-memory map. Each write records the
 * count together with the ad's favorite state at that moment. Reads re-emit that count whenever
 * the user's favorite state changes, shifting it by one when the state differs from the recorded
 * one.
 */
package it.subito.favorites.impl.stats

import app.core.Either
import app.favorites.FavoritesService
import app.logging.Logs
import app.status.ItemStatusSource
import app.status.ItemStatusSource.Status
import ads2.Ad
import ads2.UrnUtils.getAdId
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import favorites.network2.FavoriteService
import it.subito.favorites.impl.IsFavoriteFlow
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import java.util.concurrent.ConcurrentHashMap

public class FavoritesStatsRepositoryImpl(
    private val favoriteService: FavoriteService,
    private val favoritesInteractor: FavoritesService,
    private val coroutineContextProvider: DispatcherProvider,
) : ItemStatusSource {

    /**
     * Keyed by URN; each value holds the last fetched count and whether the ad was a favorite when
     * it was written, which the reader needs to adjust the count.
     */
    private val countsByUrn = ConcurrentHashMap<String, Pair<Int, Boolean>>()

    private val store = StoreBuilder.from(
        fetcher = Fetcher.of { urn: String ->
            val adId = getAdId(urn) ?: ""
            // A failed response or a missing counter yields a count of 0 instead of a Store error.
            val adStats = favoriteService.getAdStats(adId)
                .getRight()?.counter
            adStats?.key ?: 0
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = { urn: String -> storeFlowFor(urn = urn) },
            writer = { urn: String, count: Int ->
                countsByUrn[urn] = count to favoritesInteractor.checkFavorite(urn)
            }
        ),
    ).build()

    override fun observe(ad: Ad): Flow<Either<Status, Int>> = try {
        // A fresh request forces a network fetch before data is served, so each new observer
        // triggers a request; loading and other non-data responses are dropped below.
        store.stream(StoreRequest.fresh(ad.urn))
            .transform<StoreResponse<Int>, Either<Status, Int>> { response ->
                when (response) {
                    is StoreResponse.Data -> emit(Either.Right(response.value))
                    is StoreResponse.Error -> emit(Either.Left(Status.Generic.INSTANCE))
                    // Other responses are not forwarded
                    else -> {}
                }
            }
            .flowOn(context = coroutineContextProvider.ioDispatcher)
    } catch (ex : Throwable) {
        // Only exceptions thrown while the flow is being built reach this catch; the fallback
        // emits a single generic status.
        Logs.logger.error("FavoritesStatsRepositoryImpl - observeFavoriteCount", throwable = ex)
        flow {
            emit(Either.Left(Status.Generic.INSTANCE))
        }
    }

    /**
     * Example: with (10, false) stored and the user then favoriting the ad, 11 is emitted; with
     * (10, true) stored and the ad unfavorited, 9 is emitted. It emits null while nothing is
     * stored for the URN.
     */
    private class StoreFavoriteCountFlow(
        private val upstream: IsFavoriteFlow,
        private val impl: FavoritesStatsRepositoryImpl,
        private val urn: String,
    ) : Flow<Int?> {

        override suspend fun collect(collector: FlowCollector<Int?>) {
            upstream.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    // Adjusts the stored count when the favorite state changed since it was written
                    collector.emit(
                        impl.countsByUrn[urn]?.let { (oldCount, favorite) ->
                            if (favorite != value) oldCount + (if (value) 1 else -1)
                            else oldCount
                        }
                    )
                }
            })
        }
    }

    internal companion object {
        /**
         * Written as an extension so the store's reader lambda can build the flow with access to
         * the private map and the interactor.
         */
        fun FavoritesStatsRepositoryImpl.storeFlowFor(
            urn: String
        ): Flow<Int?> = StoreFavoriteCountFlow(
            upstream = favoritesInteractor.observeFavorite(urn),
            impl = this@storeFlowFor,
            urn = urn,
        )
    }
}
