/*
 * Resets a password by first validating the input locally and, only if it passes, posting it
 * through ResetPasswordService on the IO dispatcher; a network failure is turned into a
 * ResetPasswordException by ResetPasswordErrorMapper.
 */
package it.subito.login.impl.newpassword

import app.core.Either
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import validation.PasswordPatterns

/**
 * Implementation of the [ResetPasswordUseCase].
 */
internal class ResetPasswordUseCaseImpl(
    private val service: ResetPasswordService,
    private val contextProvider: DispatcherProvider,
    private val errorMapper: ResetPasswordErrorMapper,
) : ResetPasswordUseCase {

    override suspend fun process(
        input: ResetPasswordUseCase.Input
    ): Either<ResetPasswordException, Unit> {
        with(input) {
            // The checks run in order and the first failure wins: a mismatched pair that is also
            // too long reports RepeatPasswordNotEqual.
            val validationError = when {
                !password.contentEquals(confirmPassword) -> {
                    ResetPasswordException.RepeatPasswordNotEqual
                }

                // The limit is exclusive: a 69-character password passes, while a 70-character one
                // is rejected as PasswordTooLong.
                password.length >= 70 -> {
                    ResetPasswordException.PasswordTooLong
                }

                // This check fails when the pattern finds no match anywhere in the password.
                !PasswordPatterns.letterOrSymbolPattern().matcher(password).find() -> {
                    ResetPasswordException.PasswordNoLettersAndNumbers
                }

                else -> null
            }

            // A validation error returns early, so no request is sent.
            if (validationError != null) {
                return Either.Left(validationError)
            }
        }

        return withContext(contextProvider.ioDispatcher) {
            when (
                val result = service.resetPassword(
                    user = input.userId,
                    request = ResetPasswordRequest(
                        password = input.password,
                        otk = input.otk,
                    )
                )
            ) {
                is Either.Right -> Either.Right(result.value)
                is Either.Left -> Either.Left(
                    errorMapper.map(
                        result.value
                    )
                )
            }
        }
    }
}
