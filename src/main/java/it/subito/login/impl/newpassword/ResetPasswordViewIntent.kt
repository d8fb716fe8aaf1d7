/*
 * Lists every user action the reset-password screen sends to ResetPasswordModelImpl, which handles
 * each one in handleIntent. The two data classes carry the typed text, and the objects are plain
 * clicks and visibility toggles.
 */
package it.subito.login.impl.newpassword

import app.mvi.ViewIntent

internal sealed class ResetPasswordViewIntent : ViewIntent {

    object CloseClick : ResetPasswordViewIntent()

    object ConfirmClick : ResetPasswordViewIntent()

    data class ConfirmPasswordInserted(val password: String) : ResetPasswordViewIntent()

    object LoginClick : ResetPasswordViewIntent()

    data class PasswordInserted(val password: String) : ResetPasswordViewIntent()

    object ToggleConfirmPasswordVisibility : ResetPasswordViewIntent()

    object TogglePasswordVisibility : ResetPasswordViewIntent()
}
