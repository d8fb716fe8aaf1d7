/*
 * Declares suspend-style Room access to the RenewedAdEntity table: bulk insert, delete by ad id,
 * and the newest row for one id, each completed through a Kotlin Continuation.
 */
package ads.status;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@Dao
public interface RenewedAdDao {
    /**
     * Strategy 1 is REPLACE, as in RenewedSolraNorAdapter's SQL.
     */
    @Insert(onConflict = 1)
    Object insertAll(@NotNull RenewedAdEntity[] renewedAdEntityArr, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM RenewedAdEntity WHERE adId = :adId")
    Object deleteByAdId(@NotNull String adId, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM RenewedAdEntity WHERE adId = :adId ORDER BY timestamp DESC LIMIT 1")
    Object findLatestByAdId(@NotNull String adId, @NotNull Continuation<? super RenewedAdEntity> continuation);
}
