package it.subito.favorites.impl

import ads2.Ad
import app.core.Either
import app.favorites.Favorite
import app.favorites.FavoritesDao
import app.favorites.FavoritesRemoteService
import app.favorites.FavoritesService
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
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
     * Get the list of saved favorite ads.
     */
    override fun getLocalDataSource(): Flow<List<Favorite>> = database.getDatabase()

    /**
     * @param ad the ad id
     * @return the result of the check if present or not
     */
    override suspend fun isFavorite(ad: String) =
        database.isFavorite(ad)

    /**
     * Perform a search to retrieve the saved favorite ads.
     */
    override suspend fun refresh() = dataSource.fetchFavorites().onRight { ads ->
        database.insertAllFavorites(ads)
    }.map { }

    /**
     * Add the ad to favorite.
     *
     * @param ad the ad to add to favorites
     * @return the result of the add
     */
    override suspend fun save(ad: Ad) = dataSource.saveFavorite(ad).onRight { favouriteAd ->
        database.insertFavorite(favouriteAd)
    }.map { }

    /**
     * Remove the ad id from the favorite.
     *
     * @param ad the add id
     * @return the result of the remove
     */
    override suspend fun removeFavorites(ad: String): Either<Throwable, Unit> =
        dataSource.removeFavorite(ad).onRight {
            // The local row is deleted only after the remote delete succeeds, so a failed call
            // leaves the favorite visible locally and the error is returned unchanged.
            database.deleteFavorite(ad)
        }

    override suspend fun clearFavorites() {
        // Clears only the local table with no remote call, and runs on the IO dispatcher.
        withContext(contextProvider.ioDispatcher) {
            database.clearFavorites()
        }
    }

    override fun observeFavorite(urn: String): Flow<Boolean> {
        // Emits again on every change to the stored list. An empty list yields false.
        return database.getDatabase().map { list ->
            list.any { it.id == urn }
        }
    }
}
