/*
 * Reads and saves the current user's profile through UserDataApi, keyed by the logged-in session's
 * user id. Both operations first resolve that id with authToken and stop with its Left when there
 * is no session. Otherwise they call the API and turn its failures into RegistrationError through
 * errorMapper.
 */
package it.subito.userdata.impl

import app.core.Either
import userdata.network.UserDataApi
import userdata.network.toNetwork
import userdata.network.toUserData
import session.SessionState as SessionStatus
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider
import app.user.RegistrationError
import app.user.UserData
import app.user.UserDataRepository

class UserDataRepositoryImpl(
        private val sessionStatusProvider: SessionStatusProvider,
        private val service: UserDataApi,
        private val errorMapper: UserDataRequestFactory
) : UserDataRepository {

    /**
     * Returns Right with the LoggedIn session's userId, or Left with UnloggedError when isLoggedIn
     * is false.
     */
    private fun authToken(): Either<RegistrationError, String> {
        val status = sessionStatusProvider.sessionStatus
        return if (status.isLoggedIn) {
            Either.Right((status as SessionStatus.LoggedIn).userId)
        } else {
            Either.Left(RegistrationError.UnloggedError.INSTANCE)
        }
    }

    override suspend fun saveUserData(userData: UserData): Either<RegistrationError, Unit> =
            // No request is sent without a logged-in session.
            authToken().flatMap { userId ->
                service.updateProfile(userId, userData.toNetwork()).mapLeft {
                    errorMapper.createRequest(it)
                }
            }

    override suspend fun getUserData(): Either<RegistrationError, UserData> =
            authToken().flatMap { userId ->
                service.getProfile(userId).mapLeft {
                    errorMapper.createRequest(it)
                }.map {
                    it.toUserData()
                }
            }
}
