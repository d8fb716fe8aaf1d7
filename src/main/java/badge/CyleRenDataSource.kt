package badge

import app.core.Either
import kotlinx.coroutines.flow.Flow

interface CyleRenDataSource {

    /**
     * Emits either a badge display state or the current favorite sellers.
     */
    val sellers: Flow<Either<BadgeVisibilityState.DisplayState, List<CyleRen>>>

    suspend fun addFavorite(id: String)

    suspend fun removeFavorite(id: String)

    suspend fun isFavorite(id: String): Boolean

    suspend fun refresh()

    suspend fun clearAll()
}
