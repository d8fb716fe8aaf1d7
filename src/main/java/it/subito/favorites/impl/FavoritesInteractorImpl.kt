package it.subito.favorites.impl

import ads2.Ad
import ads2.AdId
import ads2.ListingAd
import app.core.Either
import app.favorites.Failure
import app.favorites.FavoritesDao
import app.favorites.FavoritesRemoteService
import app.favorites.FavoritesService
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Writes go to the remote service first, and the local database is updated only on success.
 */
class FavoritesInteractorImpl(
    private val database: FavoritesDao,
    private val dataSource: FavoritesRemoteService,
    private val contextProvider: DispatcherProvider
) : FavoritesService {

    /**
     * Get the list of saved favorite ads, the latest first.
     */
    override val localDataSource: FavoritesFlow
        get() = FavoritesFlow(database.database, this)

    /**
     * @param adId the ad id
     * @return the result of the check if present or not
     */
    override suspend fun checkFavorite(adId: String) =
        database.isFavorite(adId)

    /**
     * Perform a search to retrieve the saved favorite ads.
     */
    override suspend fun getFavorites() = dataSource.fetchFavorites().onRight { ads ->
        database.insertAllFavorites(ads)
    }.map { }

    /**
     * Add the ad to favorite.
     *
     * @param ad the ad to add to favorites
     * @return the result of the add
     */
    override suspend fun addFavorite(ad: Ad) = dataSource.saveFavorite(ad as? ListingAd ?: AdId(ad.urn)).onRight { favouriteAd ->
        database.insertFavorite(favouriteAd)
    }.map { }

    /**
     * Remove the ad id from the favorite.
     *
     * @param adId the ad id
     * @return the result of the remove
     */
    override suspend fun removeFavorite(adId: String): Either<Failure, Unit> =
        dataSource.removeFavorite(adId).onRight {
            // The local row is deleted only after the remote delete succeeds, so a failed call
            // leaves the favorite visible locally and the error is returned unchanged.
            database.deleteFavorite(adId)
        }

    override suspend fun clearFavorites() {
        // Clears only the local table with no remote call, and runs on the IO dispatcher.
        withContext(contextProvider.ioDispatcher) {
            database.clearAll()
        }
    }

    // Emits again on every change to the stored list. An empty list yields false.
    override fun observeFavorite(adId: String) = IsFavoriteFlow(database.database, adId)
}
