/*
 * Lists every user action the OTP screen can send to its model: going back or closing, each edit
 * of the code, confirming, asking for a new code, and ending the verification flow.
 */
package it.subito.phoneverificationwidget.impl.otp

import app.mvi.ViewIntent

internal sealed class InsertOtpViewIntent : ViewIntent {
    data object OnBackClick : InsertOtpViewIntent() {
        override fun toString() = "OnBackClick"
    }
    data object OnCloseClick : InsertOtpViewIntent() {
        override fun toString() = "OnCloseClick"
    }
    /**
     * Holds the full field text, as built by OtpInputCollector.
     */
    data class OtpChanged(val otp: String) : InsertOtpViewIntent()
    data object OnConfirmClick : InsertOtpViewIntent() {
        override fun toString() = "OnConfirmClick"
    }
    data object OnRetryClick : InsertOtpViewIntent() {
        override fun toString() = "OnRetryClick"
    }
    data object OnEndPhoneVerificationFlowClick : InsertOtpViewIntent() {
        override fun toString() = "OnEndPhoneVerificationFlowClick"
    }
}
