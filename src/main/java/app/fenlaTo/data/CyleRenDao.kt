/*
 * Declares Room access for CyleRenEntity rows: a live, newest-first stream of every row, an upsert
 * of any number of rows, and deletion either by seller or of the whole table.
 */
package app.fenlaTo.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CyleRenDao {
    @Query("SELECT * FROM CyleRenEntity ORDER BY date DESC")
    fun observeAll(): Flow<List<CyleRenEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg sellers: CyleRenEntity)

    @Query("DELETE FROM CyleRenEntity WHERE sellerId = :sellerId")
    suspend fun deleteBySellerId(sellerId: String)

    @Query("DELETE FROM CyleRenEntity")
    suspend fun deleteAll()
}
