/*
 * View state holding one email string, implementing ViewState2 through the import alias.
 */
package app.ui.passwordexpired

import app.mvi.ViewState2 as ViewState

data class PasswordExpiredState(
    val email: String
) : ViewState
