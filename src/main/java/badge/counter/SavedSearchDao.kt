package badge.counter

import androidx.sqlite.db.SupportSQLiteQuery
import kotlinx.coroutines.flow.Flow

interface SavedSearchDao {

    /**
     * Despite its name, this is a one-shot suspend lookup with a nullable result, not a Flow.
     */
    suspend fun findByIdFlow(id: String): SavedAdSearch?

    suspend fun getById(id: String): SavedAdSearch?

    fun observeByIds(ids: List<String>): Flow<List<SavedAdSearch>>

    suspend fun deleteByFilter(query: SupportSQLiteQuery): Int

    suspend fun saveAll(items: ArrayList<SavedAdSearch>)

    suspend fun insertAll(vararg savedSearches: SavedAdSearch)

    suspend fun deleteAll()

    suspend fun delete(savedSearch: SavedAdSearch)

    suspend fun removeById(id: String)

    suspend fun hasId(id: String): Boolean

    /**
     * Answers a count threshold as a Boolean rather than returning the count.
     */
    suspend fun hasMinimumCount(count: Int): Boolean
}
