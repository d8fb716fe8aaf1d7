/*
 * Guards the password check: a blank password, such as an empty or all-spaces string, returns
 * Loading on the Left without calling the repository, and anything else goes to the repository
 * unchanged.
 */
package it.subito.passwordstrength.impl

import app.core.Either
import compose.ActionProcessor
import compose.PasswordChecker
import compose.PasswordParams
import compose.PasswordStrength
import compose.ViewState2

class CheckPasswordUseCaseImpl(
    private val checkPasswordRepository: PasswordChecker,
) : ActionProcessor {

    override suspend fun process(params: PasswordParams): Either<ViewState2, PasswordStrength> {
        return if (params.password.isBlank()) {
            Either.Left(ViewState2.Loading.instance)
        } else {
            checkPasswordRepository.check(params)
        }
    }
}
