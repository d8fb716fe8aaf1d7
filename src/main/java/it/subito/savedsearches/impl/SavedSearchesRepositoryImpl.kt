/*
 * Coordinates saved searches across a local DAO, a remote source, a delta DAO and a service store.
 * Observation reads only the local DAO, while refresh fetches from the remote source and writes
 * all three stores. Save uploads first and touches the local DAO only on success. The shared job
 * is cancelled and awaited before deleteById touches the local DAO.
 */
package it.subito.savedsearches.impl

import app.core.Either
import network.NetworkError
import app.toggles.filters.HiddenCategoriesToggle
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchDao
import badge.counter.SavedSearchesRemoteDataSource
import badge.counter.SavedSearchesRepository
import badge.counter.SavedSearchesService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import savedsearch.delta.DeltaAdSearchDao
import search3.AdSearch

internal class SavedSearchesRepositoryImpl @Inject constructor(
    internal val savedSearchesLocalDataSource: SavedSearchDao,
    internal val savedSearchesRemoteDataSource: SavedSearchesRemoteDataSource,
    internal val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val savedSearchesRepository: SavedSearchesService,
    private val hiddenCategories: HiddenCategoriesToggle
) : SavedSearchesRepository {

    /**
     * When this is null, deleteById has nothing to cancel.
     */
    internal var job: Job? = null

    override fun observeSavedSearches(): Flow<List<SavedAdSearch>> {
        // The toggle is evaluated once per call, so a later change to the toggle needs a new
        // observe call.
        return savedSearchesLocalDataSource.observeByIds(hiddenCategories.evaluate())
    }

    override suspend fun refresh() {
        val result = savedSearchesRemoteDataSource.fetchAll()
        // A failed fetch leaves the stores as they are
        val list = when (result) {
            is Either.Right -> result.value
            is Either.Left -> return
        }

        // The three writes run only after a successful fetch.
        // The order is delta, then the local ids, then the service store.
        deltaAdSearchesRepository.deleteAll(list)
        savedSearchesLocalDataSource.saveAll(list.map { it.id })
        savedSearchesRepository.storeAll(*list.toTypedArray())
    }

    override suspend fun deleteById(savedSearchId: String) {
        // The call suspends until the job has fully finished, not merely until it has been asked
        // to cancel.
        job?.cancelAndJoin()
        savedSearchesLocalDataSource.hasId(savedSearchId)
    }

    override suspend fun save(item: AdSearch): Either<NetworkError, SavedAdSearch> {
        val result = savedSearchesRemoteDataSource.upload(item)

        // A Left result is returned as it is, with no local write.
        if (result is Either.Right) {
            savedSearchesLocalDataSource.delete(result.value)
        }
        return result
    }

    override suspend fun edit(
        savedSearchId: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // coroutineScope does not return until every coroutine launched in the passed scope has
        // finished, and a failure in any of them cancels the rest and is rethrown here.
        coroutineScope {
            deleteSavedSearch(this, savedSearchId, onFailure, onSuccess)
        }
    }
}
