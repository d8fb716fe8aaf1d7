/*
 * Keeps saved searches in two places: the full list loads from the remote source, and the local
 * store answers whether a search is saved. Removal calls the remote source for the id first, and
 * touches the local store only after that call succeeds.
 */
package it.subito.savedsearches.impl

import app.core.Either
import badge.counter.SavedAdSearch
import badge.counter.SavedSearchDao
import badge.counter.SavedSearchesRemoteDataSource
import badge.counter.SavedSearchesService
import badge.counter.contentHash
import network.NetworkError
import search3.AdSearch

internal class SavedSearchesServiceImpl(
    private val savedSearchesLocalDataSource: SavedSearchDao,
    private val savedSearchesRemoteDataSource: SavedSearchesRemoteDataSource
) : SavedSearchesService {

    override suspend fun loadAll(): Either<NetworkError, List<SavedAdSearch>> =
        savedSearchesRemoteDataSource.fetchAll()

    override suspend fun isSaved(payload: AdSearch): Boolean {
       // A search counts as saved when the local store holds its content hash; no network call is
       // made.
       return savedSearchesLocalDataSource.containsId(payload.contentHash())
    }

    override suspend fun saveAll(items: List<SavedAdSearch>) {
        // Only the ids reach the local store.
        savedSearchesLocalDataSource.saveAll(items.map { it.id })
    }

    override suspend fun storeAll(vararg items: SavedAdSearch) {
        savedSearchesLocalDataSource.insertAll(*items)
    }

    override suspend fun find(savedSearchId: String) {
        savedSearchesLocalDataSource.hasId(savedSearchId)
    }

    override suspend fun deleteItem(savedSearchId: String) {
        savedSearchesLocalDataSource.findByIdFlow(savedSearchId)
    }

    override suspend fun clear() {
        savedSearchesLocalDataSource.deleteAll()
    }

    override suspend fun remove(savedSearchId: String): Either<NetworkError, Unit> =
        savedSearchesRemoteDataSource.fetchById(savedSearchId).also {
            // On Left the local entry stays, and the remote error is returned unchanged.
            if (it is Either.Right) {
                savedSearchesLocalDataSource.removeById(savedSearchId)
            }
        }
}
