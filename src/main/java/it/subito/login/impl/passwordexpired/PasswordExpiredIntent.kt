/*
 * Lists the user actions the password-expired screen can send.
 */
package it.subito.login.impl.passwordexpired

import app.mvi.ViewIntent

sealed class PasswordExpiredIntent: ViewIntent {
    object CloseClick : PasswordExpiredIntent()
}
