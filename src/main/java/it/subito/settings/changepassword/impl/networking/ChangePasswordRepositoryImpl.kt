/*
 * Changes the logged-in user's password. It reads the session, sends the current and new password
 * to the service under the user's id, and maps any failure through the error mapper. After a
 * successful change only, it rewrites the stored username/password credentials with the new
 * password. A rejected change leaves the stored credentials untouched.
 */
package it.subito.settings.changepassword.impl.networking

import app.core.Either
import it.subito.session.api.secret.Credentials
import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException
import session.isLoggedIn
import session.credentials.CredentialsStore
import session.credentials.SessionState

internal class ChangePasswordRepositoryImpl(
    private val sessionStatusProvider: SessionState,
    private val credentialsRepository: CredentialsStore,
    private val changePasswordService: ChangePasswordService,
    private val errorMapper: ErrorMapper,
) : ChangePasswordRepository {

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
    ): Either<ChangePasswordException, Unit> {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        // Without a logged-in session there is no user id to call with, so this returns Generic
        // before any network call.
        if (!sessionStatus.isLoggedIn) return Either.Left(ChangePasswordException.Generic)

        val request = CredentialUpdate(currentPassword, newPassword)

        // The cast relies on isLoggedIn being true only for SessionState.LoggedIn; any other
        // status would throw ClassCastException here.
        val result = changePasswordService.updatePassword(
            user = (sessionStatus as session.SessionState.LoggedIn).userId,
            body = request,
        )
        // Discards the success payload and converts the network error into the domain exception.
        val response: Either<ChangePasswordException, Unit> = when (result) {
            is Either.Right -> Either.Right(Unit)
            is Either.Left -> Either.Left(errorMapper.map(result.value))
        }

        // Keep the stored credentials in sync with the new password
        if (response is Either.Right) {
            // If no credentials are stored, nothing is saved; otherwise the stored username is
            // kept and only the password is replaced.
            credentialsRepository.getStoredCredentials()?.let { credentials ->
                credentialsRepository.saveUserPwd(
                    Credentials.UserPwd(
                        username = credentials.username,
                        password = request.newPassword,
                    )
                )
            }
        }

        return response
    }
}
