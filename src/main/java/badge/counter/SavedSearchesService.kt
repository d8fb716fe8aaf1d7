package badge.counter

import app.core.Either
import network.NetworkError
import search3.AdSearch

interface SavedSearchesService {

    /**
     * Only loadAll reports failure through Either with NetworkError; the other methods return
     * plain results.
     */
    suspend fun loadAll(): Either<NetworkError, List<SavedAdSearch>>

    suspend fun find(savedSearchId: String): SavedAdSearch?

    suspend fun isSaved(payload: AdSearch): Boolean

    suspend fun saveAll(items: List<SavedAdSearch>)

    suspend fun store(vararg items: SavedAdSearch)

    suspend fun deleteItem(savedSearchId: String)

    suspend fun remove(savedSearchId: String)

    suspend fun clear()

}
