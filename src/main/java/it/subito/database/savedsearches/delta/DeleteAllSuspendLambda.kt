/*
 * Deletes the delta rows whose saved-search ids are in the list.
 */
package it.subito.database.savedsearches.delta

internal suspend fun DeltaAdSearchDao.deleteAll(savedAdSearchIds: List<String>) {
    deleteByIds(*savedAdSearchIds.toTypedArray())
}
