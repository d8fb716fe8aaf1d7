package it.subito.userdata.impl

import app.core.Either
import arrow.core.raise.either
import login.isLoggedIn
import userdata.network.UserProfileApi
import session.SessionState
import app.user.PublicUserDataProvider
import app.user.RegistrationError

class IsDefaultNameUseCaseImpl(
    private val sessionStatusProvider: SessionState,
    private val service: UserProfileApi,
    private val errorMapper: UserDataRequestFactory
) : PublicUserDataProvider {

    private fun resolveUserName(): Either<RegistrationError, String> {
        val sessionState = sessionStatusProvider.getSessionStatus()
        // The session's userId is what is passed to fetchProfile as the user name.
        return if (sessionState.isLoggedIn()) {
            val userName = sessionState.userId

            Either.Right(userName)
        } else Either.Left(RegistrationError.UnloggedError)
    }

    override suspend fun execute(): Either<RegistrationError, Boolean> = either {
        // A logged-out session binds to UnloggedError and ends the block before any network call.
        val userName = resolveUserName().bind()
        service.fetchProfile(userName)
            .map { userInfo -> userInfo.isDefaultName() }
            .mapLeft { error -> errorMapper.createRequest(error) }
            .bind()
    }
}
