/*
 * Lists the user actions the two-factor screen sends to its view model. InsertOTP carries the
 * typed code, and the other actions are singleton objects.
 */
package it.subito.twofactorauthenticator.impl

import app.mvi.ViewIntent

internal sealed class TwoFactorAuthenticatorViewIntent : ViewIntent {
    data class InsertOTP(val otp: String) : TwoFactorAuthenticatorViewIntent()
    object ConfirmOTP : TwoFactorAuthenticatorViewIntent()
    object OpenInfo : TwoFactorAuthenticatorViewIntent()
    object ConfirmClose : TwoFactorAuthenticatorViewIntent()
    object GoBack : TwoFactorAuthenticatorViewIntent()
    object DismissCloseDialog : TwoFactorAuthenticatorViewIntent()
    object ResendOTP : TwoFactorAuthenticatorViewIntent()
}
