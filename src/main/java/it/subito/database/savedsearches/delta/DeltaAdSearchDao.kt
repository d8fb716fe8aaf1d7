/*
 * Declares the Room queries on the DeltaAdSearchEntity table, which holds one row per saved search
 * keyed by savedAdSearchId. The observe methods return flows that run their query again when the
 * table changes. Every other member is a one-shot suspend read or write. Insert replaces any row
 * that has the same key.
 */
package it.subito.database.savedsearches.delta

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DeltaAdSearchDao {
    @Query("SELECT * FROM DeltaAdSearchEntity")
    abstract fun observeAll(): Flow<List<DeltaAdSearchEntity>>

    /**
     * Counts saved searches that have at least one new ad; it does not sum their deltas.
     */
    @Query("SELECT COUNT(*) FROM DeltaAdSearchEntity where adsDelta > 0")
    abstract fun observeNewAdsCount(): Flow<Int>

    @Query("SELECT * FROM DeltaAdSearchEntity")
    abstract suspend fun getAll(): List<DeltaAdSearchEntity>

    @Query("SELECT * FROM DeltaAdSearchEntity WHERE savedAdSearchId == :savedAdSearchId")
    abstract suspend fun getById(savedAdSearchId: String): DeltaAdSearchEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(vararg deltaAdSearch: DeltaAdSearchEntity)

    @Query("DELETE FROM DeltaAdSearchEntity")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM DeltaAdSearchEntity WHERE savedAdSearchId IN (:savedAdSearchIds)")
    abstract suspend fun deleteByIds(vararg savedAdSearchIds: String)

    @Query("DELETE FROM DeltaAdSearchEntity WHERE savedAdSearchId NOT IN (:deltaAdSearchesIds)")
    abstract suspend fun deleteNotIn(deltaAdSearchesIds: List<String>)

    /**
     * Only checkNewUrl and adsDelta change, so savedAdSearchLastUpdate keeps its value; an id with
     * no row updates nothing.
     */
    @Query("UPDATE DeltaAdSearchEntity SET checkNewUrl = :updateCheckNewUrl, adsDelta = :updateAdsDelta WHERE savedAdSearchId == :savedAdSearchId")
    abstract suspend fun updateCheckNewUrlAndAdsDelta(savedAdSearchId: String, updateCheckNewUrl: String, updateAdsDelta: Int)

    @Update
    abstract suspend fun updateEntities(vararg deltaAdSearchEntity: DeltaAdSearchEntity)
}
