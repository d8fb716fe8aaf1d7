package savedsearch.delta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import badge.counter.SavedAdSearch
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the delta table
 */
@Dao
interface DeltaAdSearchDao {

    @Query("SELECT * FROM DeltaAdSearch")
    suspend fun getAll(): List<DeltaAdSearch>

    /**
     * With REPLACE, a row with the same savedAdSearchId is overwritten, so every column takes the
     * new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(deltaAdSearch: DeltaAdSearch)

    /**
     * Despite its name, this deletes the rows of these saved search ids.
     */
    suspend fun insertAll(savedAdSearchIds: List<String>)

    /**
     * Keeps only the rows of these saved searches.
     */
    suspend fun deleteAll(savedAdSearches: List<SavedAdSearch>)

    /**
     * Inserts the rows not stored yet and updates the stored ones.
     */
    suspend fun insertArray(vararg deltaAdSearches: DeltaAdSearch)

    @Query(
        "UPDATE DeltaAdSearch" +
            " SET checkNewUrl = :checkNewUrl" +
            " WHERE savedAdSearchId = :savedAdSearchId"
    )
    suspend fun updateCheckNewUrl(
        savedAdSearchId: String,
        checkNewUrl: String
    )

    @Query("DELETE FROM DeltaAdSearch")
    suspend fun clear()

    /**
     * Counts the saved searches that have new ads.
     */
    @Query(
        "Select count(*) from DeltaAdSearch where adsDelta > 0"
    )
    /**
     * Room emits again after each write to DeltaAdSearch. Rows whose adsDelta is zero or negative
     * are not counted.
     */
    fun observeDeltaCount(): Flow<Int>

    @Query(
        "SELECT " +
            "adsDelta, " +
            "savedAdSearchLastUpdate, " +
            "savedAdSearchId " +
            "FROM DeltaAdSearch"
    )
    fun observeAll(): Flow<List<DeltaAdSearch>>
}
