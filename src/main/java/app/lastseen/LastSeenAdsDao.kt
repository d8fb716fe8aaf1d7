/*
 * Stores the listing ads a user has viewed, keyed by user id, with reads exposed as a Flow and
 * writes as suspend calls.
 */
package app.lastseen

import ads2.ListingAd
import kotlinx.coroutines.flow.Flow

interface LastSeenAdsDao {

    fun observe(userId: String): Flow<List<ListingAd>>

    suspend fun insert(ad: ListingAd, userId: String)

    fun clear()

    suspend fun delete(id: String)
}
