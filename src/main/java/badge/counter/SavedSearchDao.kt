package badge.counter

import kotlinx.coroutines.flow.Flow

interface SavedSearchDao {

    /**
     * Despite its name, this flags the saved search deleted (pending its removal on the server).
     */
    suspend fun findByIdFlow(id: String)

    suspend fun getById(id: String): SavedAdSearch

    /**
     * The saved searches not flagged deleted, leaving out those in one of the hidden categories.
     */
    fun observeByIds(hiddenCategories: List<String>): Flow<List<SavedAdSearch>>

    suspend fun deleteByFilter(hiddenCategories: List<String>): List<SavedAdSearch>

    /**
     * Keeps only the saved searches with these ids.
     */
    suspend fun saveAll(ids: List<String>)

    suspend fun insertAll(vararg savedSearches: SavedAdSearch)

    suspend fun deleteAll()

    /**
     * Stores the saved search, replacing one with the same id.
     */
    suspend fun delete(savedSearch: SavedAdSearch)

    suspend fun removeById(id: String)

    /**
     * Clears the deleted flag of the saved search with this id.
     */
    suspend fun hasId(id: String)

    /**
     * Whether a saved search not flagged deleted has this search's content hash.
     */
    suspend fun containsId(adSearchHashCode: Int): Boolean
}
