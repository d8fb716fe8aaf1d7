package app.items

import ads2.Ad
import search3.AdSearch

/**
 * Scheduling takes a full AdSearch, while batch processing takes plain strings.
 */
interface SyncScheduler {
    /**
     * The ads of the given [item], [count] at most; none when the search fails.
     */
    suspend fun scheduleSync(
        item: AdSearch,
        count: Int,
    ): List<Ad>

    /**
     * The ads with the given list ids [items].
     */
    suspend fun processBatch(items: List<String>): List<Ad>
}
