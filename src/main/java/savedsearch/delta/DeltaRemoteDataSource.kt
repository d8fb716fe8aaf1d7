package savedsearch.delta

import app.core.Either
import network.NetworkError
import search3.AdSearch

/**
 * sendDelta runs the search once and gives its check-new URL and total count; fetchDelta gives the
 * count of new ads behind a check-new URL.
 */
interface DeltaRemoteDataSource {
    suspend fun fetchDelta(checkNewUrl: String): Int
    suspend fun sendDelta(search: AdSearch): Either<NetworkError, Pair<String?, Int>>
}
