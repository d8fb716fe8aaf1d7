/*
 * Holds the whole change-password screen state: three password fields plus quality, suggestion,
 * button, close and error values.
 */
package it.subito.settings.changepassword.impl

import app.mvi.ViewState2
import compose.Priority

/**
 * error receives a string resource id from handleErrorCoroutine and is null when nothing is shown.
 */
data class ChangePasswordState(
    val currentPassword: PasswordField,
    val newPassword: PasswordField,
    val confirmPassword: PasswordField,
    val newPasswordQuality: Priority?,
    val showPasswordSuggestion: Boolean,
    val saveButtonEnabled: Boolean,
    val closeEnabled: Boolean,
    val error: Int?
) : ViewState2
