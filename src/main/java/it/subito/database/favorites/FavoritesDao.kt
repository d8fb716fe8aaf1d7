/*
 * Room access to favorites keyed by ad_urn: it can replace the whole set, upsert rows, delete one
 * or all, observe every row as a Flow, and check whether a URN exists.
 */
package it.subito.database.favorites

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FavoritesDao {

    /**
     * The delete and the inserts run in one transaction, so a failing insert also undoes the
     * delete.
     */
    @Transaction
    open suspend fun truncateAndInsert(entities: Array<out FavoriteEntity>) {
        deleteAll()
        insertAll(*entities)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(vararg entities: FavoriteEntity)

    @Query("DELETE FROM FavoriteEntity")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM FavoriteEntity WHERE ad_urn = :urn")
    abstract suspend fun deleteByUrn(urn: String)

    @Query("SELECT * FROM FavoriteEntity")
    abstract fun observeAll(): Flow<List<FavoriteEntity>>

    @Query("SELECT COUNT(ad_urn) > 0 FROM FavoriteEntity WHERE ad_urn = :urn")
    abstract suspend fun existsByUrn(urn: String): Boolean
}
