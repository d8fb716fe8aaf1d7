/*
 * Declares favorite operations keyed by ad id, along with a flow for observing one ad and a local
 * data source flow. Fetch, add and remove report failures through Either and yield Unit on
 * success, while check returns a plain Boolean.
 */
package app.favorites

import ads2.Ad
import app.core.Either
import it.subito.favorites.impl.FavoritesFlow
import it.subito.favorites.impl.IsFavoriteFlow

interface FavoritesService {

    suspend fun checkFavorite(adId: String): Boolean

    fun observeFavorite(adId: String): IsFavoriteFlow

    suspend fun getFavorites(): Either<Error, Unit>

    suspend fun addFavorite(ad: Ad): Either<ResultFailure, Unit>

    suspend fun removeFavorite(adId: String): Either<Failure, Unit>

    suspend fun clearFavorites()

    val localDataSource: FavoritesFlow
}
