/*
 * Immutable login screen state: email and password fields pair text with an optional Int error,
 * alongside flags for password visibility, loading, modality, first run and an error message.
 */
package it.subito.login.impl

import it.subito.login.api.AuthenticationSource
import app.mvi.ViewState2

data class LoginState(
    val email: LoginField<String, Int?> = LoginField("", null),
    val password: LoginField<String, Int?> = LoginField("", null),
    val showPassword: Boolean = false,
    val loading: Boolean = false,
    val authenticationSource: AuthenticationSource = AuthenticationSource.DEFAULT,
    val modal: Boolean = true,
    val firstRun: Boolean = true,
    val errorMessage: Int? = null,
) : ViewState2
