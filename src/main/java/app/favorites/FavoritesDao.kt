package app.favorites

import it.subito.database.favorites.FavoritesFlow

interface FavoritesDao {

    /**
     * The result is nullable, so callers must handle an absent favorite.
     */
    suspend fun getFavorite(adId: String): Favorite?

    suspend fun insertFavorite(favorite: Favorite)

    suspend fun insertAllFavorites(favorites: List<Favorite>)

    suspend fun deleteFavorite(ad_id: String)

    suspend fun clearAll()

    val database: FavoritesFlow
}
