/*
 * Keeps an in-memory cache of favorite ads in a behavior subject and publishes operation failures
 * on a separate subject. The cache is rebuilt from the service's local data flow and changed ahead
 * of time by add and remove. Add and remove first mark the ad LOADING, then call the service; on a
 * Left result they roll the cache back and emit an error when a cause is present. Observers
 * receive cache snapshots, which can be merged with a single remote fetch.
 */
package it.subito.favorites.impl.domain

import ads2.Ad
import app.core.Either
import app.favorites.FavoriteOperation
import app.favorites.FavoriteOperationError
import app.favorites.FavoriteStateProvider
import app.favorites.FavoriteStateProvider.FavoriteState
import app.favorites.FavoritesService
import app.favorites.FavoritesStore
import favorites2.FavoriteAdCache
import favorites2.FavoriteAdCache.FavoriteAdHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import it.subito.favorites.impl.network.FavoriteAd
import it.subito.thread.api.DispatcherProvider
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.rxSingle

internal class FavoriteRepositoryImpl(
        private val interactor: FavoritesService,
        private val contextProvider: DispatcherProvider
) : FavoritesStore {

    // Set once a remote refresh has been started; reset by fetchFavorites
    private var refreshCreated = false
    /**
     * Seeded with an empty cache, so currentCache and new subscribers always start from a value.
     */
    private val cacheSubject = BehaviorSubject.createDefault(FavoriteAdCache())
    private val errorSubject = PublishSubject.create<FavoriteOperationError>()

    /**
     * Each emission of the local data source replaces the whole cache with every ad marked
     * FAVORITE, overwriting any LOADING entries set by add or remove. Collection runs on the IO
     * dispatcher in a scope this class keeps no reference to.
     */
    init {
        interactor.localDataSource
                .onEach { favorites ->
                    val favoriteAds = favorites.map { FavoriteAd(it.ad.urn, it.date) }
                    cacheSubject.onNext(
                            FavoriteAdCache(
                                    favoriteAds.associate { it.urn to FavoriteAdHolder(it, FavoriteState.FAVORITE) }.toMutableMap()
                            )
                    )
                }
                .launchIn(CoroutineScope(contextProvider.ioDispatcher))
    }

    private fun currentCache(): FavoriteAdCache {
        // Falls back to an empty cache if the subject holds no value.
        return cacheSubject.value ?: FavoriteAdCache()
    }

    override suspend fun addFavorite(ad: Ad) {
        val favoriteAd = FavoriteAd(ad.urn, Date())
        val modifiedCache = currentCache().copy()
        modifiedCache.updateState(favoriteAd, FavoriteState.LOADING)
        cacheSubject.onNext(modifiedCache)

        val result = interactor.addFavorite(ad)
        // Rollback removes the urn instead of restoring an earlier state, and an error is emitted
        // only when the failure carries a cause.
        if (result is Either.Left) {
            cacheSubject.onNext(currentCache().copy().apply { remove(favoriteAd.urn) })
            result.value.cause?.let{
                errorSubject.onNext(FavoriteOperationErrorImpl(FavoriteOperation.ADD, it, ad))
            }
        }
    }


    override suspend fun fetchFavorites() {
        // Clearing the flag lets the next observeFavorites call without skipRefresh start a new
        // remote fetch.
        refreshCreated = false
        interactor.clearFavorites()
    }

    /**
     * Emits only operation errors from errorSubject, not cache changes.
     */
    override val favoriteChanges get() = errorSubject

    @Suppress("UNCHECKED_CAST")
    override fun observeFavorites(skipRefresh: Boolean): Observable<FavoriteStateProvider> {
        val localDataObservable = cacheSubject
        return localDataObservable.run {
            if (skipRefresh) {
                // skip(1) drops the value the behavior subject replays on subscribe, so only later
                // cache changes arrive.
                skip(1L) as Observable<FavoriteStateProvider>
            } else {
                // The flag is set when the Single is built, not when it runs. A second observer
                // therefore gets Completable.complete(), even if the first never subscribed or its
                // fetch failed.
                val remoteDataObservable = if (!refreshCreated) {
                    rxSingle {
                        interactor.getFavorites().apply {
                            if (this is Either.Left) {
                                value.cause?.let{
                                    errorSubject.onNext(FavoriteOperationErrorImpl(FavoriteOperation.LIST, it, null))
                                }
                            }
                        }
                    }.ignoreElement().also { refreshCreated = true }
                } else {
                    Completable.complete()
                }
                // The fetch completes without items, so the merged stream emits only cache
                // snapshots, or an error if the rxSingle block throws.
                Observable.merge(remoteDataObservable.toObservable(), localDataObservable)
            }
        }
    }

    override suspend fun removeFavorite(ad: Ad) {
        // Falls back to a new entry dated now when the urn is not cached, so LOADING can still be
        // shown.
        val currentFavoriteAd = currentCache().getFavoriteAd(ad.urn) ?: FavoriteAd(ad.urn, Date())
        val modifiedCache = currentCache().copy()
        modifiedCache.updateState(currentFavoriteAd, FavoriteState.LOADING)
        cacheSubject.onNext(modifiedCache)

        val result = interactor.removeFavorite(ad.urn)
        // On failure the entry is set back to FAVORITE with the same date, whatever its state was
        // before.
        if (result is Either.Left) {
            cacheSubject.onNext(currentCache().copy().apply {
                updateState(currentFavoriteAd, FavoriteState.FAVORITE)
            })
            result.value.cause?.let{
                errorSubject.onNext(FavoriteOperationErrorImpl(FavoriteOperation.REMOVE, it, ad))
            }
        }
    }

}
