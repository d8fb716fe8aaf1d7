package app.items

import search3.AdSearch

/**
 * Scheduling takes a full AdSearch, while batch processing takes plain strings.
 */
interface SyncScheduler {
    /**
     * Schedules the sync of the given [item].
     */
    suspend fun scheduleSync(
        item: AdSearch,
        count: Int,
    )

    /**
     * Processes the given [items].
     */
    suspend fun processBatch(items: List<String>)
}
