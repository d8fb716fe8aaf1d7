package badge.counter

import app.core.Either
import network.NetworkError
import search3.AdSearch

/**
 * The saved searches of the logged-in user on the server; failures come back as the NetworkError
 * side of Either.
 */
interface SavedSearchesRemoteDataSource {

    suspend fun fetchAll(): Either<NetworkError, List<SavedAdSearch>>

    /**
     * Deletes the saved search with this id on the server.
     */
    suspend fun fetchById(id: String): Either<NetworkError, Unit>

    suspend fun upload(adSearch: AdSearch): Either<NetworkError, SavedAdSearch>
}
