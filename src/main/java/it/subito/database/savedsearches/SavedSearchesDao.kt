/*
 * Stores saved ad searches in Room with a soft-delete flag. Every read skips rows whose deleted
 * column is 1 and returns the most recently updated first. The delete queries physically remove
 * rows whether or not they are flagged, while markDeleted and restore only flip the flag.
 */
package it.subito.database.savedsearches

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
abstract class SavedSearchesDao {

    /**
     * Room re-emits the whole list each time the table changes, so collectors always receive a
     * complete snapshot rather than a diff.
     */
    @Query("SELECT * FROM SavedAdSearchEntity WHERE deleted == 0 ORDER BY updatedDate DESC")
    abstract fun getAllFlow(): Flow<List<SavedAdSearchEntity>>

    @Query("SELECT * FROM SavedAdSearchEntity WHERE id == :id AND deleted == 0 LIMIT 1")
    abstract suspend fun getById(id: String): SavedAdSearchEntity?

    @Query("SELECT * FROM SavedAdSearchEntity WHERE deleted == 0 ORDER BY updatedDate DESC")
    abstract suspend fun getAllList(): List<SavedAdSearchEntity>

    /**
     * REPLACE removes any row that conflicts with an incoming one and inserts the new one, so the
     * incoming values, including its deleted flag, win.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(savedSearches: Array<SavedAdSearchEntity>)

    @Update
    abstract suspend fun updateAll(savedSearches: Array<SavedAdSearchEntity>)

    @Query("DELETE FROM SavedAdSearchEntity WHERE id IN (:id)")
    abstract suspend fun deleteByIds(id: Array<String>)

    @Query("SELECT EXISTS(SELECT 1 FROM SavedAdSearchEntity WHERE ad_search_hash_code == :adSearchHashCode AND deleted == 0)")
    abstract suspend fun existsByHashCode(adSearchHashCode: Int): Boolean

    @Query("UPDATE SavedAdSearchEntity SET deleted = 0 WHERE id == :id")
    abstract suspend fun restore(id: String)

    @Query("UPDATE SavedAdSearchEntity SET deleted = 1 WHERE id == :id")
    abstract suspend fun markDeleted(id: String)

    /**
     * SQLite treats NOT IN with an empty list as true for every row, so passing an empty list
     * clears the table.
     */
    @Query("DELETE FROM SavedAdSearchEntity WHERE id NOT IN (:savedAdSearchesIds)")
    abstract suspend fun deleteNotIn(savedAdSearchesIds: List<String>)

    @Query("DELETE FROM SavedAdSearchEntity")
    abstract suspend fun deleteAll()
}
