/*
 * Authenticates with the model's userId and token; success passes the credentials and prefix to
 * handleCredentials, and failure shows a generic error.
 */
package it.subito.signup.impl.accountactivation

import app.core.Either

internal suspend fun AccountActivationModelImpl.activateAccount(
    prefix: String
) {
    val result = accountActivationRepository.authenticate(userId, token)
    when (result) {
        is Either.Right -> handleCredentials(result.value, prefix)
        is Either.Left -> showGenericError()
    }
}
