/*
 * Sealed set of one-shot MVI effects for the OTP flow; only ResumeWithError and ResumeWithSuccess
 * carry data, a network error or a prefix string.
 */
package it.subito.phoneverificationwidget.impl.otp

import it.subito.phoneverificationwidget.api.NetworkError
import app.mvi.MviEffect

internal sealed class OtpFlowResult : MviEffect {
    data class ResumeWithError(val networkError: NetworkError) : OtpFlowResult()
    data object ResumeWithEndPhoneVerificationFlow : OtpFlowResult()
    data object ResumeWithClose : OtpFlowResult()
    data class ResumeWithSuccess(val prefix: String) : OtpFlowResult()
    data object NavigateBack : OtpFlowResult()
}
