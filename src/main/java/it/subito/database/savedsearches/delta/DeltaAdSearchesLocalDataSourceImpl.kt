package it.subito.database.savedsearches.delta

import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import savedsearch.delta.DeltaAdSearch
import savedsearch.delta.DeltaAdSearchRepository

internal class DeltaAdSearchesLocalDataSourceImpl(
    private val deltaAdSearchesDao: DeltaAdSearchDao,
    private val contextProvider: DispatcherProvider,
) : DeltaAdSearchRepository {

    override suspend fun clear() {
        withContext(contextProvider.ioDispatcher) {
            deltaAdSearchesDao.deleteAll()
        }
    }

    /**
     * Each list the DAO flow emits is converted item by item, so an empty emitted list stays
     * empty.
     */
    override fun observeAll(): Flow<List<DeltaAdSearch>> =
        deltaAdSearchesDao.observeAll().map { entities -> entities.map { it.toDomain() } }

    override suspend fun getAll(): List<DeltaAdSearch> = withContext(contextProvider.ioDispatcher) {
        deltaAdSearchesDao.getAll().map { it.toDomain() }
    }

    /**
     * Unlike deleteSome, this passes the ids to the DAO's deleteMissing rather than to its
     * id-based deleteAll.
     */
    override suspend fun deleteAll(list: List<String>) {
        withContext(contextProvider.ioDispatcher) {
            deltaAdSearchesDao.deleteMissing(list)
        }
    }

    override suspend fun deleteSome(deleteSome: List<String>) {
        withContext(contextProvider.ioDispatcher) {
            deltaAdSearchesDao.deleteAll(deleteSome)
        }
    }

    override suspend fun upsert(deltaAdSearch: Array<out DeltaAdSearch>) {
        withContext(contextProvider.ioDispatcher) {
            // Inserts the searches not stored yet and updates the stored ones
            deltaAdSearch.forEach { search ->
                val entity = deltaAdSearchesDao.getById(search.savedAdSearchId)

                // A null lookup means no row has that savedAdSearchId, so the search is inserted.
                // If the array holds the same id twice, the later entry takes the update path. An
                // empty array makes no DAO calls.
                if (entity == null) {
                    deltaAdSearchesDao.insert(search.toEntity())
                } else {
                    deltaAdSearchesDao.updateEntities(search.toEntity())
                }
            }
        }
    }

    override suspend fun updateCheckNewUrl(savedAdSearchId: String, checkNewUrl: String) {
        withContext(contextProvider.ioDispatcher) {
            // The literal 0 is passed as the ads delta, so setting a new check URL also sets the
            // stored delta to zero.
            deltaAdSearchesDao.updateCheckNewUrlAndAdsDelta(savedAdSearchId, checkNewUrl, 0)
        }
    }

    override fun observeDeltaCount(): Flow<Int> {
        return deltaAdSearchesDao.observeNewAdsCount()
    }

    override suspend fun insert(deltaAdSearch: DeltaAdSearch) {
        withContext(contextProvider.ioDispatcher) {
            deltaAdSearchesDao.insert(deltaAdSearch.toEntity())
        }
    }

    /**
     * Returns null when no row has the given id.
     */
    override suspend fun findById(savedAdSearchId: String): DeltaAdSearch? {
        return withContext(contextProvider.ioDispatcher) {
            deltaAdSearchesDao.getById(savedAdSearchId)?.toDomain()
        }
    }
}
