/*
 * Immutable reset-password screen state; defaults give an empty form in PASSWORD mode, button
 * disabled, no password quality and not loading.
 */
package it.subito.login.impl.newpassword

import compose.Priority
import app.mvi.ViewState2

data class ResetPasswordViewState(
    val mode: ResetPasswordStatus = ResetPasswordStatus.PASSWORD,
    val password: PasswordField = PasswordField(),
    val confirmPassword: PasswordField = PasswordField(),
    val passwordQuality: Priority? = null,
    val buttonEnabled: Boolean = false,
    val loading: Boolean = false
) : ViewState2
