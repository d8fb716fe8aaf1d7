package it.subito.database.savedsearches

import badge.counter.SavedAdSearch

internal suspend fun SavedSearchesLocalDataSourceImpl.upsert(savedAdSearches: Array<SavedAdSearch>) {
    savedAdSearches.forEach { savedAdSearch ->
        if (dao.getById(savedAdSearch.id) == null) {
            dao.insertAll(savedAdSearch.toEntity())
        } else {
            dao.updateAll(savedAdSearch.toEntity())
        }
    }
}
