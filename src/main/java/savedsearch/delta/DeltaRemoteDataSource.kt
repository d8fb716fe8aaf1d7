package savedsearch.delta

import app.core.Either
import search3.AdSearch

/**
 * Both calls carry failure as a DeltaNetworkErrorType on the Left side.
 */
interface DeltaRemoteDataSource {
    suspend fun fetchDelta(savedSearchId: String): Either<DeltaNetworkErrorType, Int>
    suspend fun sendDelta(search: AdSearch): Either<DeltaNetworkErrorType, Unit>
}
