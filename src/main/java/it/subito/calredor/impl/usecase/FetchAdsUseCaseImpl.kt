/*
 * Fetches ads for a list of strings through the scheduler's batch call and returns them on the
 * Right. Any non-fatal exception is reduced to a single generic result on the Left, with the
 * exception itself not passed on.
 */
package it.subito.calredor.impl.usecase

import ads2.Ad
import app.core.Either
import app.core.Throwables
import app.items.SyncScheduler
import it.subito.calredor.impl.usecase.FavoriteDeletedRelatedAdsUseCase.RelatedAdsResult

class FetchAdsUseCaseImpl(
    private val suspendableSearchDataSource: SyncScheduler,
) : FavoriteDeletedRelatedAdsUseCase {

    override suspend fun process(list: List<String>): Either<RelatedAdsResult, List<Ad>> = try {
        val adList = suspendableSearchDataSource.processBatch(list)
        Either.Right(adList)
    } catch (e: Throwable) {
        Throwables.rethrowIfFatal(e)
        Either.Left(RelatedAdsResult.GenericResult.INSTANCE)
    }
}
