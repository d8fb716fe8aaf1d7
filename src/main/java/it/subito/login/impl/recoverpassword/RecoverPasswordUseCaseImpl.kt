package it.subito.login.impl.recoverpassword

import app.core.Either
import app.validation.ValidationPatterns

internal class RecoverPasswordUseCaseImpl(
    private val service: RecoverPasswordApi,
    private val errorMapper: RecoverPasswordErrorMapper,
) : RecoverPasswordRepository {

    override suspend fun execute(email: String): Either<RecoverPasswordError, Unit> {
        // Empty or malformed addresses fail locally with InvalidEmailError, so the service is
        // never called for them.
        if (email.isEmpty() || !ValidationPatterns.email.matcher(email).matches()) {
            return Either.Left(RecoverPasswordError.InvalidEmailError)
        }

        // Service errors go through errorMapper; success is passed on unchanged.
        return when (val result = service.deletePassword(email)) {
            is Either.Right -> Either.Right(result.value)
            is Either.Left -> Either.Left(errorMapper.map(result.value))
        }
    }
}
