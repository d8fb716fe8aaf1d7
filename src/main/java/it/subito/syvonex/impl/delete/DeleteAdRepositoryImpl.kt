/*
 * Deletes a user's ad and loads the list of deletion reasons through the network service, but only
 * while the session reports a logged-in user. Otherwise both methods return
 * Left(UserNotLoggedException) without calling the service. Both methods map network failures the
 * same way: an unauthorized error becomes UserNotLoggedException and any other error becomes
 * NetworkException. The user id sent to the service is read from the session at the moment of each
 * call.
 */
package it.subito.syvonex.impl.delete

import ads2.UserAd
import app.core.Either
import app.network.isUnauthorized
import syvonex.delete.network.DeleteReasonsApi
import session.credentials.SessionState
import session.SessionState as SessionStatus
import session.isLoggedIn

internal class DeleteAdRepositoryImpl(
    private val sessionStatusProvider: SessionState,
    private val deleteService: DeleteReasonsApi,
    private val mapper: DeleteReasonMapper,
) : DeleteRepository {

    /**
     * Sends the ad's urn as the item id and the reason's id as the delete reason, and gives back
     * only success or a DeleteAdException.
     */
    override suspend fun deleteAd(view: UserAd, reason: DeleteReason): Either<DeleteAdException, Unit> {
        val sessionStatus = sessionStatusProvider.sessionStatus

        return if (sessionStatus.isLoggedIn) {
            deleteService.deleteAd(
                userId = (sessionStatus as SessionStatus.LoggedIn).userId,
                itemId = view.urn,
                deleteReason = reason.id
            ).map {
                // Keep only the outcome, not the service's response
                Unit
            }.mapLeft {
                // Transform network error to a DeleteAdException
                if (it.isUnauthorized()) DeleteAdException.UserNotLoggedException
                else DeleteAdException.NetworkException
            }
        } else {
            Either.Left(DeleteAdException.UserNotLoggedException)
        }
    }

    override suspend fun deleteReasons(): Either<DeleteAdException, List<DeleteReason>> {
        val sessionStatus = sessionStatusProvider.sessionStatus

        return if (sessionStatus.isLoggedIn) {
            // On success, the raw reasons in the response are converted to domain DeleteReason
            // values by the mapper.
            deleteService.getDeleteReasons((sessionStatus as SessionStatus.LoggedIn).userId)
                .map { mapper.toDeleteReasons(it.reasons) }
                .mapLeft {
                    if (it.isUnauthorized()) DeleteAdException.UserNotLoggedException
                    else DeleteAdException.NetworkException
                }
        } else {
            Either.Left(DeleteAdException.UserNotLoggedException)
        }
    }
}
