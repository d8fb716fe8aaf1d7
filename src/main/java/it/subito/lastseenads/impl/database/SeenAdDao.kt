/*
 * Room access to the seen-ads table, where rows are grouped by user and ordered by timestamp.
 * insertSeenAd runs the insert, the count and the trim in one transaction, so each user keeps at
 * most MAX_SEEN_ADS rows and the oldest rows go first.
 */
package it.subito.lastseenads.impl.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

private const val MAX_SEEN_ADS = 100

@Dao
interface SeenAdDao {

    /**
     * REPLACE overwrites the row with the same urn and userId, so seeing an ad again refreshes its
     * timestamp instead of adding a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(seenAd: SeenAdEntity)

    /**
     * Inserts the ad and keeps only the most recent [MAX_SEEN_ADS] ads of the user.
     */
    @Transaction
    suspend fun insertSeenAd(seenAd: SeenAdEntity, userId: String) {
        insert(seenAd)
        val count = countSeenAds(userId)
        // For example, if the user has 103 rows after the insert, the 3 rows with the smallest
        // timestamps are deleted.
        if (count > MAX_SEEN_ADS) {
            trimOldestSeenAds(userId, count - MAX_SEEN_ADS)
        }
    }

    @Query("SELECT * FROM SeenAdEntity WHERE userId = :userId ORDER BY timestamp DESC")
    fun observeSeenAds(userId: String): Flow<List<SeenAdEntity>>

    @Query("SELECT COUNT(*) FROM SeenAdEntity WHERE userId = :userId")
    suspend fun countSeenAds(userId: String): Int

    /**
     * Rows are matched by urn alone, so rows with those urns are removed for every user.
     */
    @Query("DELETE FROM SeenAdEntity WHERE ad_urn IN (:adsUrns)")
    suspend fun deleteAdsByUrns(adsUrns: List<String>)

    @Query(
        "\nDELETE FROM SeenAdEntity WHERE userId = :userId AND ad_urn IN (\nSELECT ad_urn FROM SeenAdEntity WHERE userId = :userId ORDER BY timestamp ASC LIMIT :limit\n)"
    )
    suspend fun trimOldestSeenAds(userId: String, limit: Int)

    @Query("DELETE FROM SeenAdEntity WHERE userId != :userId")
    suspend fun deleteAdsForOtherUsers(userId: String)
}
