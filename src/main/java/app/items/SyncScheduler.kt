package app.items

import ads2.Ad
import search3.AdSearch

/**
 * Scheduling takes a full AdSearch, while batch processing takes plain strings.
 */
interface SyncScheduler {
    /**
     * Runs [item] and returns up to [count] of its ads.
     */
    suspend fun scheduleSync(
        item: AdSearch,
        count: Int,
    ): List<Ad>

    /**
     * Processes the given [items].
     */
    suspend fun processBatch(items: List<String>)
}
