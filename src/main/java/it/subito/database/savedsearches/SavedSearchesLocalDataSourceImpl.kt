/*
 * Adapts SavedSearchesDao to the SavedSearchDao interface, running each suspend call on the IO
 * dispatcher and converting entities to SavedAdSearch. Reads go through toVisibleSavedSearches,
 * which drops searches in a hidden category and, when the toggle's forceDateDescOrder is on,
 * applies withDefaultOrder. Writes map onto DAO calls: physical deletes, soft-delete flag changes
 * and a replacing insert. The toggle is read again for each result, so a change applies from the
 * next read or emission.
 */
package it.subito.database.savedsearches

import feature.toggles.FeatureFlags
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.logging.Logs
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchDao
import app.toggles.savedsearches.SavedSearchesToggle

internal class SavedSearchesLocalDataSourceImpl(
    internal val savedSearchesDao: SavedSearchesDao,
    private val savedSearchesToggle: SavedSearchesToggle,
    private val contextProvider: DispatcherProvider,
) : SavedSearchDao {

    /**
     * Also removes soft-deleted rows.
     */
    override suspend fun deleteAll(): Unit = withContext(contextProvider.ioDispatcher) {
        savedSearchesDao.deleteAll()
    }

    override suspend fun removeById(id: String): Unit =
        withContext(contextProvider.ioDispatcher) {
            savedSearchesDao.deleteByIds(arrayOf(id))
        }

    /**
     * Keeps only rows whose id is in ids and physically deletes the rest, flagged or not.
     */
    override suspend fun saveAll(ids: List<String>): Unit =
        withContext(contextProvider.ioDispatcher) {
            savedSearchesDao.deleteNotIn(ids)
        }

    /**
     * Throws NoSuchElementException both when the id is absent and when its row is soft-deleted,
     * because the DAO query requires deleted == 0.
     */
    override suspend fun getById(id: String): SavedAdSearch =
        withContext(contextProvider.ioDispatcher) {
            val entity = savedSearchesDao.getById(id)
                ?: throw NoSuchElementException("There is no such saved search with id equal to $id")

            val savedSearch = entity.toDomainSavedSearch()

            // When forceDateDescOrder is true the search gets withDefaultOrder, the same rule
            // toVisibleSavedSearches applies to lists.
            val upsertEnabled = FeatureFlags.get(savedSearchesToggle).forceDateDescOrder
            if (!upsertEnabled) savedSearch else savedSearch.withDefaultOrder()
        }

    override suspend fun insertAll(vararg values: SavedAdSearch): Unit =
        withContext(contextProvider.ioDispatcher) {
            upsert(values)
        }

    /**
     * Clears the deleted flag so the row shows up in reads again; an unknown id changes nothing.
     */
    override suspend fun hasId(id: String): Unit =
        withContext(contextProvider.ioDispatcher) {
            savedSearchesDao.restore(id)
        }

    /**
     * True only when a non-deleted row has this hash code.
     */
    override suspend fun containsId(adSearchHashCode: Int): Boolean =
        withContext(contextProvider.ioDispatcher) {
            savedSearchesDao.existsByHashCode(adSearchHashCode)
        }

    // todo document why when there is a problem we return a flow of an empty list and not throw an exception
    override fun observeByIds(hiddenCategories: List<String>): Flow<List<SavedAdSearch>> {
        // The try only guards building the flow; exceptions raised later, while the flow is
        // collected, reach the collector instead of this catch.
        return try {
            savedSearchesDao.getAllFlow()
                .map {
                    toVisibleSavedSearches(it, hiddenCategories)
                }
        } catch (e: Exception) {
            // On failure the caller gets a flow that emits one empty list and completes.
            Logs.forest.logError(e)
            flowOf(emptyList())
        }
    }

    /**
     * Only reads and filters; no row is removed here.
     */
    override suspend fun deleteByFilter(hiddenCategories: List<String>): List<SavedAdSearch> =
        withContext(contextProvider.ioDispatcher) {
            toVisibleSavedSearches(savedSearchesDao.getAllList(), hiddenCategories)
        }

    override suspend fun delete(savedSearch: SavedAdSearch): Unit =
        withContext(contextProvider.ioDispatcher) {
            // Goes through the REPLACE insert, so an existing conflicting row is overwritten.
            savedSearchesDao.insertAll(arrayOf(savedSearch.toSavedAdSearchEntity()))
        }

    /**
     * Flags the row as deleted, hiding it from every read while keeping it in the table until
     * restore is called through hasId.
     */
    override suspend fun findByIdFlow(id: String): Unit =
        withContext(contextProvider.ioDispatcher) {
            savedSearchesDao.markDeleted(id)
        }

    // Drops searches in a hidden category and applies the default order when the toggle asks for it.
    private fun toVisibleSavedSearches(
        entities: List<SavedAdSearchEntity>,
        hiddenCategories: List<String>,
    ): List<SavedAdSearch> =
        entities
            .map(SavedAdSearchEntity::toDomainSavedSearch)
            .filter { adSearch ->
                adSearch.adSearch.categories.all { category ->
                    category !in hiddenCategories
                }
            }
            .map {
                // Read per element; a search with no categories always passes the filter above,
                // since all on an empty list is true.
                val order = FeatureFlags.get(savedSearchesToggle).forceDateDescOrder
                if (order) {
                    it.withDefaultOrder()
                } else {
                    it
                }
            }
}
