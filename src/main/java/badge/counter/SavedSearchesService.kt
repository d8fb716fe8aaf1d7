package badge.counter

import app.core.Either
import network.NetworkError
import search3.AdSearch

interface SavedSearchesService {

    /**
     * loadAll and remove report failure through Either with NetworkError; the other methods return
     * plain results.
     */
    suspend fun loadAll(): Either<NetworkError, List<SavedAdSearch>>

    /**
     * Restores a saved search flagged deleted (the revert of deleteItem).
     */
    suspend fun find(savedSearchId: String)

    suspend fun isSaved(payload: AdSearch): Boolean

    suspend fun saveAll(items: List<SavedAdSearch>)

    suspend fun storeAll(vararg items: SavedAdSearch)

    /**
     * Flags the saved search deleted until remove settles it.
     */
    suspend fun deleteItem(savedSearchId: String)

    suspend fun remove(savedSearchId: String): Either<NetworkError, Unit>

    suspend fun clear()

}
