/*
 * Each emitted value is consumed once and mapped to exactly one outcome: moving up one screen in
 * the navigation graph, or closing the widget with a success, abandoned, attempts-exhausted,
 * network-error or generic-error result. Success passes along the phone prefix, and network errors
 * keep the error they came with.
 */
package it.subito.phoneverificationwidget.impl.otp

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.phoneverification.ui.setResultAndFinish
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult

/**
 * Turns the one-shot flow results of the OTP screen into navigation
 * or into the result of the phone verification widget.
 */
internal class OtpStateObserver constructor(
    private val fragment: InsertOtpFragment
) : Observer<OneShotValue<OtpFlowResult>> {

    override fun onChanged(value: OneShotValue<OtpFlowResult>) {
        // When consume() yields null, the widget closes with a generic error rather than ignoring
        // the update.
        when (val result = value.consume()) {
            // Only this case keeps the widget open, returning to the previous destination.
            OtpFlowResult.NavigateBack -> {
                fragment.findNavController().navigateUp()
            }
            is OtpFlowResult.ResumeWithSuccess -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.Success.PhoneVerificationCompleted(result.prefix))
            }
            OtpFlowResult.ResumeWithClose -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.Abandoned)
            }
            OtpFlowResult.ResumeWithEndPhoneVerificationFlow -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.EndFlowAttemptsExhausted)
            }
            is OtpFlowResult.ResumeWithError -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.Error.Network(result.networkError))
            }
            null -> {
                fragment.setResultAndFinish(PhoneVerificationWidgetResult.Error.Generic)
            }
        }
    }
}
