/*
 * Immutable MVI snapshot of the OTP entry screen: loading flag, target number, typed code,
 * validity, attempts and retry wait.
 */
package it.subito.phoneverificationwidget.impl.otp

import app.mvi.ViewState2

internal data class InsertOtpViewState(
    val isLoading: Boolean,
    val prefix: String,
    val phoneNumber: String,
    val otp: String,
    val isOtpInvalid: Boolean,
    val remainingAttempts: Int,
    val retryAfterSeconds: Int,
) : ViewState2
