/*
 * Logs out and refreshes the session based on the stored session state, returning Either with a
 * Throwable on the left instead of throwing. Logout first asks the server to end the user's
 * session and then clears local credentials; refresh calls the server only when authenticated.
 */
package it.subito.session.impl.interactors

import account.api.LogoutApi
import account.api.SessionApi
import app.core.Either
import it.subito.arrow.utils.getOrElse
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.session.api.SessionInteractor
import it.subito.session.api.exceptions.LoginException
import okhttp3.internal.EMPTY_REQUEST
import session.credentials.CredentialsHandler
import session.SessionState

class SessionInteractorImpl(
    private val sessionSaver: CredentialsHandler,
    private val sessionStatusProvider: session.credentials.SessionState,
    private val authenticationService: LogoutApi,
    private val sessionRefreshService: SessionApi,
) : SessionInteractor {

    override suspend fun logout(): Either<Throwable, Unit> {
        return when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionState.LoggedIn -> {
                // If the server-side logout fails, the local logout still proceeds.
                authenticationService
                    .logout(sessionStatus.userId, EMPTY_REQUEST)
                    .getOrElse(Unit)

                sessionSaver.clearCredentials(true)
                Either.Right(Unit)
            }

            SessionState.NotLoggedIn -> {
                // Calling logout while logged out gives a Left, not a successful no-op.
                Either.Left(IllegalStateException("User is not logged in."))
            }
        }
    }

    override suspend fun refreshSession(): Either<Throwable, Unit> {
        // Without an authenticated session, no network call is made.
        if (!sessionStatusProvider.isAuthenticated()) {
            return Either.Left(LoginException.Unknown(Exception("No active session")))
        }

        // A successful check becomes Right(Unit); mapLeftToThrowable turns a failure into a
        // Throwable.
        return sessionRefreshService.checkLoggedIn().map { refreshedSessionInfo ->
            // The refresh returns no new credentials, so nothing is saved here.
        }.mapLeftToThrowable()
    }
}
