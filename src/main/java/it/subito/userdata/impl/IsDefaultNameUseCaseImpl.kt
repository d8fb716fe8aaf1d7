/*
 * Reports whether the logged-in user's profile still has the default name. It takes the user id
 * from the session, fetches that profile through the API and maps network failures to registration
 * errors with the injected mapper.
 */
package it.subito.userdata.impl

import app.core.Either
import session.isLoggedIn
import userdata.network.UserProfileApi
import session.SessionState as SessionStatus
import session.credentials.SessionState
import app.user.PublicUserDataProvider
import app.user.RegistrationError

class IsDefaultNameUseCaseImpl(
    private val sessionStatusProvider: SessionState,
    private val service: UserProfileApi,
    private val errorMapper: UserDataRequestFactory
) : PublicUserDataProvider {

    /**
     * Uses the logged-in session's userId as the value passed to fetchProfile.
     */
    private fun resolveUserName(): Either<RegistrationError, String> {
        val sessionState = sessionStatusProvider.getSessionStatus()
        return if (sessionState.isLoggedIn) {
            // The cast cannot fail here because isLoggedIn was checked just above.
            val userName = (sessionState as SessionStatus.LoggedIn).userId

            Either.Right(userName)
        } else Either.Left(RegistrationError.UnloggedError.INSTANCE)
    }

    /**
     * A failed fetch becomes Left with the mapper's RegistrationError; a successful fetch becomes
     * Right holding the profile's isDefaultName flag.
     */
    override suspend fun getPublicUserData(): Either<RegistrationError, Boolean> =
        // A logged-out session gives UnloggedError before any network call.
        resolveUserName().flatMap { userName ->
            service.fetchProfile(userName)
                .map { userInfo -> userInfo.isDefaultName }
                .mapLeft { error -> errorMapper.createRequest(error) }
        }
}
