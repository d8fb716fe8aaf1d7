/*
 * Prolongs an ad through ProlongAdService and, on success, stores a RenewedAdEntity holding the ad
 * id and the current time through RenewedAdDao. Database writes run on the IO dispatcher, and
 * failures come back as ProlongResult values on the Left side.
 */
package it.subito.syvonex.impl.prolong

import app.core.Either
import app.core.Throwables
import app.network.isForbidden
import ads.status.RenewedAdDao
import ads.status.RenewedAdEntity
import it.subito.syvonex.impl.networking.ProlongAdService
import it.subito.thread.api.DispatcherProvider
import app.injection.CurrentTimeProvider
import kotlinx.coroutines.withContext

internal class UserAdProlongRepositoryImpl(
    private val prolongService: ProlongAdService,
    private val contextProvider: DispatcherProvider,
    private val dao: RenewedAdDao,
    private val timeMillisProvider: CurrentTimeProvider,
) : UserAdProlongRepository {

    /**
     * The local record is written only after the server accepts the prolong. A forbidden response
     * maps to NotExpiringAdError, and any other network failure maps to NetworkError.
     */
    override suspend fun prolongFreeCategoryAd(userId: String, adId: String): Either<ProlongResult, Unit> {
        return when (val response = prolongService.prolongAd(userId, adId)) {
            is Either.Right -> persistRenewedAd(adId)
            is Either.Left -> Either.Left(
                if (response.value.isForbidden()) ProlongResult.NotExpiringAdError.INSTANCE
                else ProlongResult.NetworkError.INSTANCE
            )
        }
    }

    /**
     * Can also be called on its own to record a renewal without a network call. The timestamp is
     * read at insert time.
     */
    override suspend fun persistRenewedAd(adId: String) = withContext(contextProvider.ioDispatcher) {
        try {
            val timestamp = timeMillisProvider.get()
            dao.insertAll(arrayOf(RenewedAdEntity(adId, timestamp)))
            Either.Right(Unit)
        } catch (t: Throwable) {
            // Errors that rethrowIfFatal lets through, whether from the time read or the insert,
            // become InsertDatabaseError instead of escaping.
            Throwables.rethrowIfFatal(t)
            Either.Left(ProlongResult.InsertDatabaseError.INSTANCE)
        }
    }
}
