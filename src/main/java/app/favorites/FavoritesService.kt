package app.favorites

import ads2.Ad
import it.subito.favorites.impl.FavoritesFlow
import it.subito.favorites.impl.IsFavoriteFlow

interface FavoritesService {

    suspend fun checkFavorite(adId: String): Boolean

    fun observeFavorite(adId: String): IsFavoriteFlow

    /**
     * Success may carry a null list, which differs from an empty one.
     */
    suspend fun getFavorites(): Result<List<Favorite>?>

    suspend fun addFavorite(ad: Ad): Result<Favorite>

    /**
     * Success may carry a null id; callers must handle it.
     */
    suspend fun removeFavorite(adId: String): Result<String?>

    suspend fun clearFavorites()

    val localDataSource: FavoritesFlow
}
