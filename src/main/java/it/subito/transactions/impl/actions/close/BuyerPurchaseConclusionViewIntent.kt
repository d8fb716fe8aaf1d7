/*
 * Lists the user and system events the buyer purchase-conclusion screen feeds into its MVI
 * pipeline, from button and radio clicks and back presses to error-recovery retries and two-factor
 * results.
 */
package it.subito.transactions.impl.actions.close

import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import app.mvi.ViewIntent

sealed interface BuyerPurchaseConclusionViewIntent : ViewIntent {
    data object NextButtonClicked : BuyerPurchaseConclusionViewIntent

    data object ConfirmPickupRadioSelected : BuyerPurchaseConclusionViewIntent

    data object ReportProblemRadioSelected : BuyerPurchaseConclusionViewIntent

    data object BackToolbarButtonClicked : BuyerPurchaseConclusionViewIntent

    data object SystemBackPressed : BuyerPurchaseConclusionViewIntent

    /**
     * Sent by the snackbar action with the trigger of the shown RecoveryAction.
     */
    data class HandleErrorRecoveryTrigger(
        val trigger: CloseAction,
    ) : BuyerPurchaseConclusionViewIntent

    data class On2FAResultReceived(
        val result: TwoFactorAuthenticatorResult,
    ) : BuyerPurchaseConclusionViewIntent
}
