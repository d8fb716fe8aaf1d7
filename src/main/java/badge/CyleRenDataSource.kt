/*
 * Declares a stream of CyleRen lists and suspend calls to add, remove, check, refresh and clear
 * entries by id; every call except clearAll returns an Either whose left side is a
 * BadgeVisibilityState subtype.
 */
package badge

import app.core.Either
import kotlinx.coroutines.flow.Flow

interface CyleRenDataSource {

    fun observeSellers(): Flow<Either<BadgeVisibilityState.DisplayState, List<CyleRen>>>

    suspend fun addFavorite(id: String): Either<BadgeVisibilityState.ThresholdState, Unit>

    suspend fun removeFavorite(id: String): Either<BadgeVisibilityState.ActiveState, Unit>

    suspend fun isFavorite(id: String): Either<BadgeVisibilityState.DisplayState, Boolean>

    suspend fun refresh(): Either<BadgeVisibilityState.DisplayState, Unit>

    suspend fun clearAll()
}
