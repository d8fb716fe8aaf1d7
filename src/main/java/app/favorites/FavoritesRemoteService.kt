/*
 * Declares suspending remote calls to fetch, remove and save favorites, each returning an Either
 * of failure or result.
 */
package app.favorites

import ads2.AdReference
import app.core.Either

interface FavoritesRemoteService {

    suspend fun fetchFavorites(): Either<Error, List<Favorite>>

    suspend fun removeFavorite(urn: String): Either<Failure, Unit>

    suspend fun saveFavorite(ad: AdReference): Either<ResultFailure, Favorite>
}
