/*
 * Defines the one-off effects the buyer purchase-conclusion screen emits through the MVI effect
 * channel: closing, navigation targets, showing and dismissing a loading dialog, an error snackbar
 * and a request to start two-factor authentication.
 */
package it.subito.transactions.impl.actions.close

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.auth3.InputTwoFactorAuth as AuthInput
import app.mvi.MviEffect

sealed interface BuyerPurchaseConclusionSideEffect : MviEffect {
    data object Close : BuyerPurchaseConclusionSideEffect

    data object NavigateToPurchaseConclusionTYP : BuyerPurchaseConclusionSideEffect

    data object NavigateToDisputePage : BuyerPurchaseConclusionSideEffect

    data object NavigateToConfirmIdentityError : BuyerPurchaseConclusionSideEffect

    data object ShowLoadingDialog : BuyerPurchaseConclusionSideEffect

    data object DismissLoadingDialog : BuyerPurchaseConclusionSideEffect

    /**
     * The snackbar's action button sends the recovery action's trigger back as a
     * HandleErrorRecoveryTrigger view intent.
     */
    data class DisplaySnackBarError(
        @StringRes val errorStringResId: Int,
        @DrawableRes val iconResId: Int,
        val recoveryAction: RecoveryAction,
    ) : BuyerPurchaseConclusionSideEffect

    data class On2FAAuthRequired(
        val input: AuthInput,
    ) : BuyerPurchaseConclusionSideEffect
}
