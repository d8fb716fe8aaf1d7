package it.subito.settings.changepassword.impl

import app.mvi.ViewIntent

/**
 * Represents the possible actions available on the Change Password screen.
 */
sealed class ChangePasswordIntent : ViewIntent {
    /**
     * Action to toggle the visibility of the current password text.
     */
    object ToggleCurrentPasswordVisibility : ChangePasswordIntent()
    /**
     * Action to keep track of the current text in the current password text field.
     * @param password current password textual data.
     */
    data class SetCurrentPassword(val password: String) : ChangePasswordIntent()
    /**
     * Action to toggle the visibility of the new password text.
     */
    object ToggleNewPasswordVisibility : ChangePasswordIntent()

    /**
     * Action to keep track of the current text in the new password text field.
     * @param password new password textual data.
     */
    data class SetNewPassword(val password: String) : ChangePasswordIntent()

    /**
     * Action to toggle the visibility of the confirm password text.
     */
    object ToggleConfirmPasswordVisibility : ChangePasswordIntent()

    /**
     * Action to keep track of the current text in the confirm password text field.
     * @param password confirm password textual data.
     */
    data class SetConfirmPassword(val password: String) : ChangePasswordIntent()

    /**
     * Action to perform the save operation.
     */
    object SaveClick : ChangePasswordIntent()

    /**
     * Action to leave the Change Password screen.
     */
    object CloseClick : ChangePasswordIntent()

    /**
     * Action to open the autofill password suggestion.
     */
    object OpenPasswordSuggestion: ChangePasswordIntent()

    /**
     * Action to close the autofill password suggestion.
     */
    object ClosePasswordSuggestion: ChangePasswordIntent()
}
