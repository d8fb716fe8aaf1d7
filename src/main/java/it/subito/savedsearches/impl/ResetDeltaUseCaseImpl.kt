/*
 * Resets the delta of one saved search by sending its search to the remote delta source. Only on
 * success is the returned check-new URL stored under the saved search's id. A network error is
 * returned unchanged, and nothing is written.
 */
package it.subito.savedsearches.impl

import app.core.Either
import badge.counter.SavedAdSearch
import savedsearch.delta.DeltaRemoteDataSource
import savedsearch.delta.DeltaAdSearchDao
import network.NetworkError
internal class ResetDeltaUseCaseImpl(
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val adsDeltaDataSource: DeltaRemoteDataSource
) : SavedSearchesIntentHandler {

    override suspend fun process(input: SavedAdSearch): Either<NetworkError, Unit> =
        when (val result = adsDeltaDataSource.sendDelta(input.adSearch)) {
            is Either.Left -> result
            is Either.Right -> {
                // The count half of the pair is ignored, and only the URL is persisted.
                val (checkNewUrl, _) = result.value
                // A null URL is stored as an empty string.
                deltaAdSearchesRepository.updateCheckNewUrl(
                    input.id, checkNewUrl.orEmpty()
                )
                Either.Right(Unit)
            }
        }
}
