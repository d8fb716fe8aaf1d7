/*
 * Marks the saved search with the given id as deleted through the DAO.
 */
package it.subito.database.savedsearches

internal suspend fun SavedSearchesLocalDataSourceImpl.markAsDeleted(id: String) {
    savedSearchesDao.markDeleted(id)
}
