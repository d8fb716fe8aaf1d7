/*
 * Checks that an email address is non-empty and well formed, then calls deletePassword on the
 * recover-password service with it. A service failure goes through the error mapper into a
 * RecoverPasswordError, and success is passed through unchanged. process only forwards to
 * sendRecoveryEmail.
 */
package it.subito.login.impl.recoverpassword

import app.core.Either
import android.util.Patterns

internal class RecoverPasswordUseCaseImpl(
    private val service: RecoverPasswordApi,
    private val errorMapper: RecoverPasswordErrorMapper,
) : RecoverPasswordRepository {

    override suspend fun process(input: String): Either<RecoverPasswordError, Unit> = sendRecoveryEmail(input)

    override suspend fun sendRecoveryEmail(email: String): Either<RecoverPasswordError, Unit> {
        // Bad input fails at once with InvalidEmailError, so the service is never called.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Either.Left(RecoverPasswordError.InvalidEmailError.INSTANCE)
        }

        return when (val result = service.deletePassword(email)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.map(result.value))
        }
    }
}
