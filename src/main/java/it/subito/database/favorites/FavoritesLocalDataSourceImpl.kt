package it.subito.database.favorites

import app.favorites.AdsFavoritesDao
import app.favorites.Favorite
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Adapts FavoritesDao to AdsFavoritesDao; every suspending call switches to the IO dispatcher, so
 * database work never runs on the caller's dispatcher.
 */
internal class FavoritesLocalDataSourceImpl(
    private val favoritesDao: FavoritesDao,
    private val contextProvider: DispatcherProvider,
) : AdsFavoritesDao {

    override suspend fun truncate() = withContext(contextProvider.ioDispatcher) {
        favoritesDao.deleteAll()
    }

    override suspend fun delete(urn: String) = withContext(contextProvider.ioDispatcher) {
        favoritesDao.deleteByUrn(urn)
    }

    /**
     * No dispatcher switch here: the entity-to-Favorite mapping runs in whatever context the
     * caller collects in.
     */
    override fun observeList(): Flow<List<Favorite>> {
        val flow = favoritesDao.observeAll()
        return FavoritesFlow(flow)
    }

    override suspend fun insert(favorite: Favorite) {
        withContext(contextProvider.ioDispatcher) {
            val entity = FavoriteMapper.toFavoriteEntity(favorite)
            return@withContext favoritesDao.insertAll(entity)
        }
    }

    override suspend fun isFavorite(urn: String): Boolean {
        return withContext(contextProvider.ioDispatcher) {
            favoritesDao.existsByUrn(urn)
        }
    }

    override suspend fun replaceAll(favorites: List<Favorite>) {
        return withContext(contextProvider.ioDispatcher) {
            // An empty list passes no entities to truncateAndInsert.
            val entities = favorites.map { FavoriteMapper.toFavoriteEntity(it) }
            favoritesDao.truncateAndInsert(*entities.toTypedArray())
        }
    }
}
