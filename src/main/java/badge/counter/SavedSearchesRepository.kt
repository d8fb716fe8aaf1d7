package badge.counter

import app.core.Either
import kotlinx.coroutines.flow.Flow
import network.NetworkError
import search3.AdSearch

/**
 * Saved searches are read as a Flow; save returns the stored search or the network error.
 */
interface SavedSearchesRepository {
    fun observeSavedSearches(): Flow<List<SavedAdSearch>>

    suspend fun refresh()
    suspend fun deleteById(savedSearchId: String)
    suspend fun save(item: AdSearch): Either<NetworkError, SavedAdSearch>

    /**
     * Deletes the saved search; onSuccess runs once the server has deleted it, onFailure when it
     * could not (the search is then restored).
     */
    suspend fun edit(
        savedSearchId: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?,
    )
}
