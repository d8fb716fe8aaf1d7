/*
 * Keeps the stored delta records in line with the given saved searches, matching them by
 * saved-search id. Searches without a delta get one through the repository, deltas whose search is
 * absent are deleted by id, and deltas with an empty check URL that still match a search are
 * updated again. All three steps use the delta list read once at the start, so an empty input list
 * deletes every delta.
 */
package it.subito.savedsearches.impl.delta

import delta.DeltaAdSearch
import badge.counter.SavedAdSearch

internal class SyncDeltaAdSearchesLambda(
    private val repository: DeltaAdSearchesRepositoryImpl
) {
    suspend operator fun invoke(savedSearches: List<SavedAdSearch>) {
        val deltaAdSearchesLocalDataSource = repository.getDeltaAdSearchesLocalDataSource()
        val deltaSearches: List<DeltaAdSearch> = deltaAdSearchesLocalDataSource.getAll()

        //Calculate delta for new Searches
        val newSearches = savedSearches.filter { savedSearch -> deltaSearches.none { deltaSearch -> deltaSearch.getSavedAdSearchId() == savedSearch.getId() } }
        newSearches.forEach { newSearch -> repository.updateDelta(newSearch, true) }

        //Deleting deltas of deleted searches
        deltaAdSearchesLocalDataSource.deleteAll(
            deltaSearches
                .filter { deltaSearch -> savedSearches.none { savedSearch: SavedAdSearch -> savedSearch.getId() == deltaSearch.getSavedAdSearchId() } }
                .map { it.getSavedAdSearchId() }
        )

        //Processing old searches
        deltaSearches
            .filter { it.getCheckNewUrl() == "" }
            .filter { deltaSearch -> savedSearches.any { savedSearch -> savedSearch.getId() == deltaSearch.getSavedAdSearchId() } }
            .forEach { deltaSearch ->
                val matchingSavedSearch = savedSearches.first { savedSearch -> savedSearch.getId() == deltaSearch.getSavedAdSearchId() }
                    // A match always exists here because the earlier filter kept only deltas with
                    // a matching search.
                    repository.updateDelta(matchingSavedSearch, deltaSearch.getCheckNewUrl().isNotEmpty())
            }
    }
}
