/*
 * Deletes every delta row whose saved-search id is not in the list.
 */
package it.subito.database.savedsearches.delta

internal suspend fun DeltaAdSearchDao.deleteMissing(deltaAdSearchesIds: List<String>) {
    deleteNotIn(deltaAdSearchesIds)
}
