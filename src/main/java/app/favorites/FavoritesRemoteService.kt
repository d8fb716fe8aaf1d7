package app.favorites

import ads2.Ad

interface FavoritesRemoteService {

    /**
     * Elements are nullable; callers must skip null entries.
     */
    suspend fun fetchFavorites(): List<Favorite?>

    suspend fun removeFavorite(adId: String): String?

    suspend fun saveFavorite(ad: Ad): Favorite
}
