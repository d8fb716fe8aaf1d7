/*
 * Models what the login screen renders: content with field error ids and display flags, a loading
 * placeholder, or an error message id.
 */
package it.subito.login.impl

import it.subito.login.api.AuthenticationSource

sealed class LoginViewState {
    data class Content(
        val emailError: Int?,
        val passwordError: Int?,
        val showPassword: Boolean,
        val modal: Boolean,
        val authenticationSource: AuthenticationSource,
    ) : LoginViewState()

    data object Loading : LoginViewState()
    data class Error(val message: Int) : LoginViewState()
}
