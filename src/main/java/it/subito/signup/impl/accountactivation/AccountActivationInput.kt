/*
 * Bundles the user id, token, signup method and authentication source that the phone verification
 * contract turns into an intent.
 */
package it.subito.signup.impl.accountactivation

import app.auth.AuthIntentFactory
import it.subito.login.api.AuthenticationSource

data class AccountActivationInput(
    val userId: String,
    val token: String,
    val source: AuthIntentFactory.SignupMethod,
    val authenticationSource: AuthenticationSource
)
