package badge.counter

import search3.AdSearch

interface SavedSearchesRemoteDataSource {

    suspend fun fetchAll(): List<SavedAdSearch>

    /**
     * The result is nullable, so callers must handle a missing search.
     */
    suspend fun fetchById(id: String): SavedAdSearch?

    suspend fun upload(adSearch: AdSearch)
}
