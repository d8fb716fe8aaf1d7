package it.subito.savedsearches.impl.delta

import savedsearch.delta.DeltaAdSearchDao
import savedsearch.delta.DeltaRemoteDataSource
import app.core.Either
import badge.counter.SavedSearchDao

class DeltaAdSearchesInteractorImpl(
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val savedSearchesLocalDataSource: SavedSearchDao,
    private val adsDeltaDataSource: DeltaRemoteDataSource
) {
    suspend fun cleanAdsDelta() {
        val deltas = deltaAdSearchesRepository.getAll()
        val savedSearches = savedSearchesLocalDataSource.deleteByFilter(emptyList())

        // Ids of the deltas whose saved search no longer exists
        val orphanIds = deltas.map { it.savedAdSearchId } subtract savedSearches.map { it.id }.toSet()
        // With no orphan ids there is nothing to write.
        if (orphanIds.isEmpty()) return
        deltaAdSearchesRepository.insertAll(orphanIds.toList())
    }

    suspend fun refreshAdsDeltas() {

        // Deltas with an empty check-new URL are skipped; each remaining one costs one remote
        // fetch, run one after another.
        val deltas = deltaAdSearchesRepository.getAll().filter { it.checkNewUrl.isNotEmpty() }
        deltas.forEach { delta ->
            deltaAdSearchesRepository.insertArray(delta.copy(adsDelta = adsDeltaDataSource.fetchDelta(delta.checkNewUrl)))
        }

    }

    suspend fun resetAdsDelta(savedAdSearchId: String) {

        val savedAdSearch = savedSearchesLocalDataSource.getById(savedAdSearchId)

        // Only a Right result updates the stored URL, and a null URL (the first value) is stored as an
        // empty string.
        adsDeltaDataSource.sendDelta(savedAdSearch.adSearch).let { either ->
            if (either is Either.Right) {
                deltaAdSearchesRepository.updateCheckNewUrl(savedAdSearchId, either.value.first ?: "")
            }
        }

    }
}
