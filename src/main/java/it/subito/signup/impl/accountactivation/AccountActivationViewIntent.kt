/*
 * Lists the events the account activation screen dispatches into its MVI model: button clicks,
 * back presses and the phone verification result.
 */
package it.subito.signup.impl.accountactivation

import app.core.Either
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import app.mvi.ViewIntent

sealed class AccountActivationViewIntent : ViewIntent {
    data object OnButtonClick : AccountActivationViewIntent()
    data class OnAlertButtonClick(val type: ActivationErrorType) : AccountActivationViewIntent()
    data object OnBackPressed : AccountActivationViewIntent()

    /**
     * Carries the phone verification outcome unchanged; a Left holds only Unit, so it gives no
     * detail.
     */
    data class PhoneVerificationResultReceived(
        val result: Either<Unit, PhoneVerificationWidgetResult>
    ) : AccountActivationViewIntent()
}
