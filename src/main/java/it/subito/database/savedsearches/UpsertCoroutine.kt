/*
 * Stores each given saved search, inserting it when its id is absent and updating it otherwise.
 */
package it.subito.database.savedsearches

import badge.counter.SavedAdSearch

internal suspend fun SavedSearchesLocalDataSourceImpl.upsert(savedAdSearches: Array<out SavedAdSearch>) {
    savedAdSearches.forEach { savedAdSearch ->
        if (savedSearchesDao.getById(savedAdSearch.id) == null) {
            savedSearchesDao.insertAll(arrayOf(savedAdSearch.toSavedAdSearchEntity()))
        } else {
            savedSearchesDao.updateAll(arrayOf(savedAdSearch.toSavedAdSearchEntity()))
        }
    }
}
