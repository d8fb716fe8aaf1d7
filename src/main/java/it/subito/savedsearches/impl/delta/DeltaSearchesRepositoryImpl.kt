/*
 * Keeps a local table of delta ad searches in step with the saved searches, and otherwise passes
 * each DAO call straight to the local delta repository. When the toggle's refresh is false at
 * construction, it observes saved searches on the IO dispatcher, and every list that arrives runs
 * syncDeltaAdSearches. That sync prunes rows for searches that are gone and calls processSearch
 * for rows that are new or negative. processSearch asks the remote source for one search's delta
 * and stores the row, or logs the failure. The other overrides add no logic of their own.
 */
package it.subito.savedsearches.impl.delta

import app.logging.Logs
import app.toggles.filters.HiddenCategoriesToggle
import it.subito.toggles.api.savedsearches.NewSavedSearchesFlowEnabledToggle
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchDao
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import savedsearch.delta.DeltaAdSearch
import savedsearch.delta.DeltaAdSearchDao
import savedsearch.delta.DeltaAdSearchRepository
import savedsearch.delta.DeltaRemoteDataSource

internal class DeltaSearchesRepositoryImpl(
    private val deltaAdSearchesLocalDataSource: DeltaAdSearchRepository,
    private val savedSearchesLocalDataSource: SavedSearchDao,
    private val adsDeltaDataSource: DeltaRemoteDataSource,
    hiddenCategories: HiddenCategoriesToggle,
    private val contextProvider: DispatcherProvider,
    newSavedSearchesFlowEnabledToggle: NewSavedSearchesFlowEnabledToggle
) : DeltaAdSearchDao {

    init {
        // Delta searches are kept in sync here only while the new saved searches flow is off
        val refresh = newSavedSearchesFlowEnabledToggle.evaluate().refresh
        // The toggle is read once, here; if refresh is true the observer never starts, and a later
        // change of the toggle does not affect this instance.
        if (!refresh) {
            val disabledCategories = hiddenCategories.evaluate()
            // The evaluated hiddenCategories value is passed as the filter to observeByIds, so
            // only the searches that query returns are compared against the delta rows.
            savedSearchesLocalDataSource.observeByIds(disabledCategories)
                .onEach(::syncDeltaAdSearches)
                .catch { ex ->
                    Logs.forest.e(ex, "Failed to synchronize Delta searches")
                }
                .launchIn(CoroutineScope(contextProvider.ioDispatcher))
        }
    }

    /**
     * Runs on every emission. First it deletes delta rows whose savedAdSearchId is no longer saved.
     * A search with no row is fetched with adsDelta reset to 0. A row with negative adsDelta is fetched
     * again and keeps the remote count. Rows with adsDelta 0 or more are untouched. Example: rows a,b
     * and saved b,c: a is deleted, c gets adsDelta 0, b is refetched only if its adsDelta is below 0.
     */
    private suspend fun syncDeltaAdSearches(savedAdSearches: List<SavedAdSearch>) {
        // The rows are keyed by savedAdSearchId so that each saved search is looked up in one step
        // below; if two rows share an id, the last one wins.
        val currentDeltaAdSearches =
            deltaAdSearchesLocalDataSource.getAll().associateBy { it.savedAdSearchId }
        val savedSearchesIds = savedAdSearches.map { it.id }
        val outdatedItem = currentDeltaAdSearches.filterKeys { it !in savedSearchesIds }
        // deleteSome is called even when nothing is outdated, with an empty list.
        deltaAdSearchesLocalDataSource.deleteSome(outdatedItem.keys.toList())

        // Searches are processed one after another, and each one suspends on the remote call
        // before the next starts.
        savedAdSearches.forEach { savedAdSearch ->
            currentDeltaAdSearches[savedAdSearch.id].let { deltaStored ->
                if (deltaStored == null) {
                    processSearch(savedAdSearch, true)
                } else {
                    if (deltaStored.adsDelta < 0) {
                        processSearch(savedAdSearch, false)
                    }
                }
            }
        }
    }

    private suspend fun processSearch(
        savedSearch: SavedAdSearch,
        resetDelta: Boolean
    ) {
        // On success the pair's first value becomes checkNewUrl, with null stored as "", and the
        // second value is the remote count. A failure is only logged, so the search keeps its
        // missing or negative row and is tried again on the next emission.
        adsDeltaDataSource.sendDelta(savedSearch.adSearch)
            .map {
                DeltaAdSearch(
                    adsDelta = if (resetDelta) 0 else it.second,
                    savedAdSearchId = savedSearch.id,
                    checkNewUrl = it.first ?: "",
                    savedAdSearchLastUpdate = savedSearch.updatedDate
                )
            }.mapLeftToThrowable()
            .onRight {
                deltaAdSearchesLocalDataSource.insert(it)
            }.onLeft {
                Logs.forest.d(it)
            }
    }

    override suspend fun clear() {
        deltaAdSearchesLocalDataSource.clear()
    }

    override fun observeAll(): Flow<List<DeltaAdSearch>> =
        deltaAdSearchesLocalDataSource.observeAll()

    override suspend fun getAll(): List<DeltaAdSearch> {
        return deltaAdSearchesLocalDataSource.getAll()
    }

    override suspend fun insert(deltaAdSearch: DeltaAdSearch) {
        deltaAdSearchesLocalDataSource.insert(deltaAdSearch)
    }

    override suspend fun insertAll(savedAdSearchIds: List<String>) {
        deltaAdSearchesLocalDataSource.deleteSome(savedAdSearchIds)
    }

    override suspend fun insertArray(vararg array: DeltaAdSearch) {
        // The vararg array is handed to upsert as a single array.
        deltaAdSearchesLocalDataSource.upsert(array)
    }

    override suspend fun updateCheckNewUrl(savedAdSearchId: String, checkNewUrl: String) {
        deltaAdSearchesLocalDataSource.updateCheckNewUrl(
            savedAdSearchId,
            checkNewUrl
        )
    }

    override fun observeDeltaCount(): Flow<Int> = deltaAdSearchesLocalDataSource.observeDeltaCount()

    /**
     * Rows are deleted by the ids of the given saved searches, not by any field of the delta rows
     * themselves.
     */
    override suspend fun deleteAll(list: List<SavedAdSearch>) {
        val ids = list.map { it.id }
        deltaAdSearchesLocalDataSource.deleteAll(ids)
    }
}
