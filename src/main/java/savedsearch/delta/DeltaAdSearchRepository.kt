package savedsearch.delta

import kotlinx.coroutines.flow.Flow

interface DeltaAdSearchRepository {

    suspend fun insert(deltaAdSearch: DeltaAdSearch)

    /**
     * Inserts the searches not stored yet and updates the stored ones.
     */
    suspend fun upsert(deltaAdSearch: Array<out DeltaAdSearch>)

    /**
     * Keeps only the rows of these saved search ids; an empty list removes every row.
     */
    suspend fun deleteAll(list: List<String>)

    /**
     * Removes the rows of these saved search ids.
     */
    suspend fun deleteSome(deleteSome: List<String>)

    suspend fun getAll(): List<DeltaAdSearch>

    suspend fun findById(savedAdSearchId: String): DeltaAdSearch?

    suspend fun updateCheckNewUrl(
        savedAdSearchId: String,
        checkNewUrl: String
    )

    suspend fun clear()

    fun observeDeltaCount(): Flow<Int>

    fun observeAll(): Flow<List<DeltaAdSearch>>
}
