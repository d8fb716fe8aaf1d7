package badge.counter

import it.subito.promote.impl.networking.DefaultValueProvider
import it.subito.savedsearches.impl.SavedSearchesSaveAction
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
        target: SavedSearchesSaveAction?,
        item: DefaultValueProvider?,
    )
}
