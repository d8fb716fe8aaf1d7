/*
 * Declares suspend-style Room access to the DeletedAdEntity table: bulk insert, delete by ad id,
 * lookup of several ids, and the newest row for one id. DeletedAdDaoImpl implements each method,
 * and every one completes through a Kotlin Continuation.
 */
package ads.status;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@Dao
public interface DeletedAdDao {
    /**
     * Conflict strategy 1 is REPLACE, matching the INSERT OR REPLACE text in
     * DeletedSolraNorAdapter.
     */
    @Insert(onConflict = 1)
    Object insertAll(@NotNull DeletedAdEntity[] deletedAdEntityArr, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM DeletedAdEntity WHERE adId = :adId")
    Object deleteByAdId(@NotNull String adId, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM DeletedAdEntity WHERE adId IN (:adIds)")
    Object findByAdIds(@NotNull ArrayList adIds, @NotNull Continuation continuation);

    @Query("SELECT * FROM DeletedAdEntity WHERE adId = :adId ORDER BY timestamp DESC LIMIT 1")
    Object findLatestByAdId(@NotNull String adId, @NotNull Continuation<? super DeletedAdEntity> continuation);
}
