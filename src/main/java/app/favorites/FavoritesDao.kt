/*
 * Declares suspending storage operations for favorites keyed by urn: lookup, single and bulk
 * insert, delete and clear, plus a database flow.
 */
package app.favorites

import it.subito.database.favorites.FavoritesFlow

interface FavoritesDao {

    suspend fun isFavorite(urn: String): Boolean

    suspend fun insertFavorite(favorite: Favorite)

    suspend fun insertAllFavorites(favorites: List<Favorite>)

    suspend fun deleteFavorite(urn: String)

    suspend fun clearAll()

    val database: FavoritesFlow
}
