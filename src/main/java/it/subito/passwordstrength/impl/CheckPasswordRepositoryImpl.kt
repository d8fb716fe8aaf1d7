/*
 * Calls the password check service and converts its answer into the domain result. A successful
 * response becomes a PasswordStrength with the acceptance flag, a quality level and the raw score.
 * A failed call goes through the injected evaluator and becomes a view state on the Left side.
 */
package it.subito.passwordstrength.impl

import app.core.Either
import compose.CheckStrategy
import compose.PasswordChecker
import compose.PasswordParams
import compose.PasswordQuality
import compose.PasswordStrength
import compose.ViewState2
import passwordcheck.service.CheckPasswordRequest
import passwordcheck.service.PasswordCheckApi

internal class CheckPasswordRepositoryImpl(
    private val service: PasswordCheckApi,
    private val errorMapper: PasswordStrengthEvaluator,
) : PasswordChecker {

    override suspend fun check(params: PasswordParams): Either<ViewState2, PasswordStrength> {
        // This when has no else branch, so it must stay exhaustive, and a new CheckStrategy value
        // needs its own request here.
        val response = when (params.checkStrategy) {
            CheckStrategy.RegistrationStrategy -> {
                service.checkPassword(
                    CheckPasswordRequest(
                        params.password,
                        params.userWords
                    )
                )
            }
        }

        return when (response) {
            is Either.Right -> {
                val value = response.value
                // The service reports the quality as an index from 0 (bad) to 3 (strong)
                val quality = when (value.quality) {
                    // Any index outside 0..3, such as -1 or 4, falls through to Bad.
                    0 -> PasswordQuality.Bad
                    1 -> PasswordQuality.Weak
                    2 -> PasswordQuality.Good
                    3 -> PasswordQuality.Strong
                    else -> PasswordQuality.Bad
                }
                Either.Right(PasswordStrength(value.accepted, quality, value.score))
            }
            is Either.Left -> Either.Left(errorMapper.evaluate(response.value))
        }
    }
}
