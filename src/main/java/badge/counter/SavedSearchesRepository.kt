package badge.counter

import kotlinx.coroutines.flow.Flow
import search3.AdSearch

/**
 * Saved searches are read as a Flow, and every suspend method here returns Unit.
 */
interface SavedSearchesRepository {
    fun observeSavedSearches(): Flow<List<SavedAdSearch>>

    suspend fun refresh()
    suspend fun deleteById(savedSearchId: String)
    suspend fun save(item: AdSearch)
    suspend fun edit(
        savedSearchId: String,
        target: (() -> Unit)?,
        item: (() -> Unit)?,
    )
}
