package it.subito.signup.impl

import app.core.Either
import it.subito.arrow.utils.mapLeftToThrowable
import it.subito.session.api.secret.Credentials
import session.credentials.CredentialsStore

/**
 * An implementation of the signup repository.
 */
internal class SignUpRepositoryImpl(
    private val signupService: SignUpService,
    private val credentialsRepository: CredentialsStore,
) : SignUpEffect {

    suspend fun signUp(
        newUser: NewUser
    ): Either<Throwable, Unit> =
        signupService.signUp(newUser).apply {
            // Because apply returns the original Either, the onRight side effect never changes the
            // result passed to mapLeftToThrowable.
            onRight {
                val pwd =
                    Credentials.UserPwd(
                        newUser.username ?: "",
                        newUser.password ?: ""
                    )
                // Credentials are stored only on the success branch, so a failed sign-up leaves
                // the store untouched. Null username or password fields are replaced instead of
                // skipping storage.
                credentialsRepository.setCredentials(pwd)
            }
        }.mapLeftToThrowable()
}
