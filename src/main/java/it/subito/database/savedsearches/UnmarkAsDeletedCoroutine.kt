/*
 * Restores the saved search with the given id through the DAO's restore call.
 */
package it.subito.database.savedsearches

internal suspend fun SavedSearchesLocalDataSourceImpl.unmarkAsDeleted(id: String) {
    savedSearchesDao.restore(id)
}
