/*
 * Implements the app-level favorites store on top of a Room DAO, converting Favorite objects to
 * entities on writes and wrapping the observed entity flow for reads.
 */
package it.subito.database.favorites

import app.favorites.Favorite
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Adapts the Room FavoritesDao to app.favorites.FavoritesDao; every suspending call switches to the IO dispatcher, so
 * database work never runs on the caller's dispatcher.
 */
internal class FavoritesLocalDataSourceImpl(
    private val favoritesDao: FavoritesDao,
    private val contextProvider: DispatcherProvider,
) : app.favorites.FavoritesDao {

    override suspend fun clearAll() = withContext(contextProvider.ioDispatcher) {
        favoritesDao.deleteAll()
    }

    override suspend fun deleteFavorite(urn: String) = withContext(contextProvider.ioDispatcher) {
        favoritesDao.deleteByUrn(urn)
    }

    /**
     * Each access builds a new FavoritesFlow over a fresh observeAll call. No dispatcher switch is
     * added, so the mapping runs wherever the flow is collected.
     */
    override val database: FavoritesFlow
        get() = FavoritesFlow(favoritesDao.observeAll())

    override suspend fun insertFavorite(favorite: Favorite) {
        withContext(contextProvider.ioDispatcher) {
            val entity = favorite.toFavoriteEntity()
            // The DAO result is returned from the block but then dropped, since insertFavorite
            // returns Unit.
            return@withContext favoritesDao.insertAll(entity)
        }
    }

    override suspend fun isFavorite(urn: String): Boolean {
        return withContext(contextProvider.ioDispatcher) {
            favoritesDao.existsByUrn(urn)
        }
    }

    override suspend fun insertAllFavorites(favorites: List<Favorite>) {
        return withContext(contextProvider.ioDispatcher) {
            // Every favorite is converted before the DAO is called, so a failing conversion throws
            // before anything is written.
            val entities = favorites.map { it.toFavoriteEntity() }
            favoritesDao.truncateAndInsert(entities.toTypedArray())
        }
    }
}
