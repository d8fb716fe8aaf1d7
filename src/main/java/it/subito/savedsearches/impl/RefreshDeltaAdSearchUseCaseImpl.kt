/*
 * Builds a new delta record for one saved search from the stored record and two remote calls.
 * sendDelta supplies the check URL that is saved for the next run. The count comes from the URL
 * saved on the previous run.
 */
package it.subito.savedsearches.impl

import androidx.annotation.WorkerThread
import app.core.Either
import savedsearch.delta.DeltaRemoteDataSource
import savedsearch.delta.DeltaAdSearch
import savedsearch.delta.DeltaAdSearchRepository
import badge.counter.SavedAdSearch

class RefreshDeltaAdSearchUseCaseImpl(
    private val deltaAdSearchesLocalDataSource: DeltaAdSearchRepository,
    private val adsDeltaDataSource: DeltaRemoteDataSource,
) : SavedSearchesUseCase {

    @WorkerThread
    override suspend fun process(savedAdSearch: SavedAdSearch): DeltaAdSearch? {
        // Read before sendDelta, so the earlier run's check URL is the one used for the count.
        val currentSavedAdSearchDatabaseData =
            deltaAdSearchesLocalDataSource.findById(savedAdSearch.id)
        return when (
            val either = adsDeltaDataSource.sendDelta(savedAdSearch.adSearch)
        ) {
            is Either.Left -> null
            is Either.Right -> {
                // A null URL is stored as empty, which the next run treats as blank and counts as
                // 0.
                val newCheckUrl = either.value.first ?: ""
                // On a first run, or when the stored URL is blank, there is no earlier URL to
                // query, so the count is 0.
                val delta = if (currentSavedAdSearchDatabaseData == null ||
                    currentSavedAdSearchDatabaseData.checkNewUrl.isBlank()
                ) {
                    0
                } else {
                    // Hit url to update delta count
                    adsDeltaDataSource.fetchDelta(currentSavedAdSearchDatabaseData.checkNewUrl)
                }

                // Stores the search's update date together with the new check URL and the count.
                DeltaAdSearch(
                    adsDelta = delta,
                    savedAdSearchId = savedAdSearch.id,
                    checkNewUrl = newCheckUrl,
                    savedAdSearchLastUpdate = savedAdSearch.updatedDate,
                )
            }
        }
    }
}
