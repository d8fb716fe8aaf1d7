/*
 * Immutable screen state for the two-factor step: loading flag, entered OTP and its error, button
 * visibility and enablement, resend countdown seconds and close-dialog flag.
 */
package it.subito.twofactorauthenticator.impl

import app.mvi.ViewState2

data class TwoFactorAuthenticatorViewState(
    val loading: Boolean = false,
    val email: String? = null,
    val otp: String = "",
    val otpError: String? = null,
    val ctaContinueEnabled: Boolean = false,
    val ctaResendVisible: Boolean = false,
    val ctaResendEnabled: Boolean = false,
    val ctaInfoVisible: Boolean = false,
    val retryAfterSeconds: Int = 0,
    val showCloseDialog: Boolean = false,
) : ViewState2
