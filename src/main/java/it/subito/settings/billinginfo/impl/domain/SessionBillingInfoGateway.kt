/*
 * Implements the app-wide billing repository by reading the current user from the session and
 * delegating to the domain repository. The session is queried on each call, so a login or logout
 * between calls is picked up. When no user is logged in, the call returns UserNotLoggedIn without
 * reaching the domain repository.
 */
package it.subito.settings.billinginfo.impl.domain

import app.billing.BillingInfo
import app.billing.BillingInfoStatus
import app.core.Either
import it.subito.settings.billinginfo.api.BillingInfoError
import session.SessionState

internal class SessionBillingInfoGateway(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val billingInfoRepository: BillingInfoRepository
) : app.billing.BillingInfoRepository {

    override suspend fun saveBillingInfo(billingInfo: BillingInfo): Either<BillingInfoError, Unit> {
        // LoggedIn supplies the user id that the domain repository puts in the request path.
        return when (val currentSessionState = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                billingInfoRepository.saveBillingInfo(billingInfo, currentSessionState.userId)
            }
            SessionState.NotLoggedIn -> Either.Left(BillingInfoError.UserNotLoggedIn)
        }
    }

    /**
     * status is passed through unchanged; it affects the result only when the server has no stored
     * billing info.
     */
    override suspend fun loadBillingInfo(status: BillingInfoStatus): Either<BillingInfoError, BillingInfo> {
        return when (val currentSessionState = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                billingInfoRepository.getBillingInfo(currentSessionState.userId, status)
            }
            SessionState.NotLoggedIn -> Either.Left(BillingInfoError.UserNotLoggedIn)
        }
    }
}
