package it.subito.userdata.impl

import app.core.Either
import arrow.core.raise.either
import userdata.network.UserDataApi
import network.toNetwork
import network.toUserData
import session.SessionStatus
import session.isLoggedIn
import sessionprovider.SessionStatusProvider
import app.user.RegistrationError
import app.user.UserData
import app.user.UserDataRepository

class UserDataRepositoryImpl(
        private val sessionStatusProvider: SessionStatusProvider,
        private val service: UserDataApi,
        private val errorMapper: UserDataRequestFactory
) : UserDataRepository {

    /**
     * Resolves the logged-in user's id. Any session that is not logged in yields UnloggedError
     * instead of an id.
     */
    private fun authToken(): Either<RegistrationError, String> {
        val status = sessionStatusProvider.sessionStatus
        return if (status.isLoggedIn) {
            // The cast assumes isLoggedIn is true only for SessionStatus.LoggedIn; any other
            // subtype would throw ClassCastException here.
            Either.Right((status as SessionStatus.LoggedIn).userId)
        } else {
            Either.Left(RegistrationError.UnloggedError)
        }
    }

    override suspend fun updateUserData(userData: UserData): Either<RegistrationError, Unit> =
            either {
                // bind() ends the either block on Left, so no request is sent without a logged-in
                // session.
                val userId = authToken().bind()
                // Network failures are turned into a RegistrationError so callers see a single
                // error type.
                service.updateProfile(userId, userData.toNetwork()).mapLeft {
                    errorMapper.createRequest(it)
                }.bind()
            }

    override suspend fun getUserData(): Either<RegistrationError, UserData> =
            either {
                val userId = authToken().bind()
                service.getProfile(userId).mapLeft {
                    errorMapper.createRequest(it)
                }.map {
                    it.toUserData()
                }.bind()
            }
}
