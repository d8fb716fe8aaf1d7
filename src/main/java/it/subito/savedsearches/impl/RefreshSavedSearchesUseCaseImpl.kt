/*
 * Refreshes the stored saved searches from the service and rebuilds their delta ad searches.
 * process loads every search, saves and stores it, and clears the delta records for those
 * searches. It then refreshes each search concurrently and inserts only the non-null results,
 * reporting success as Unit.
 */
package it.subito.savedsearches.impl

import app.core.Either
import savedsearch.delta.DeltaAdSearchDao
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import badge.counter.BadgeUpdateUseCase
import badge.counter.SavedSearchesService
import network.NetworkError

internal class RefreshSavedSearchesUseCaseImpl(
    private val savedSearchesRepository: SavedSearchesService,
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val refreshDeltaAdSearchUseCase: SavedSearchesUseCase,
) : BadgeUpdateUseCase {
    override suspend fun process(input: Unit): Either<NetworkError, Unit> = coroutineScope {
        savedSearchesRepository.loadAll().map { searches ->
            savedSearchesRepository.saveAll(searches)

            deltaAdSearchesRepository.deleteAll(searches)

            savedSearchesRepository.storeAll(*searches.toTypedArray())

            // refresh each search in parallel and keep the non-null results
            searches.map { search ->
                async {
                    refreshDeltaAdSearchUseCase.process(search)
                }
            }
                .awaitAll()
                .filterNotNull()
                .also {
                    deltaAdSearchesRepository.insertArray(*it.toTypedArray())
                }
        }.map {}
    }
}
