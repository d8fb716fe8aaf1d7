/*
 * Turns each update-ad view intent into an optional side effect, using the model's pendingAction
 * to carry context between intents. A delete click stores PendingDelete, a picked reason upgrades
 * it to PendingReason, and closing the buyer picker reads that reason. A renew click stores
 * PendingProlong, which the paid-prolong and thank-you intents then read. Any resulting side
 * effect is emitted once, at the end.
 */
package it.subito.syvonex.impl.ui.model

import androidx.lifecycle.viewModelScope
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl.PendingAction.PendingDelete
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl.PendingAction.PendingProlong
import it.subito.syvonex.impl.ui.model.SyvoNexModelImpl.PendingAction.PendingReason
import it.subito.syvonex.impl.ui.usecase.UpdateAdUseCase.Action
import kotlinx.coroutines.launch

internal suspend fun SyvoNexModelImpl.handleUpdateAdViewIntentsCoroutine(viewIntent: SyvoNexViewIntent.UpdateAdViewIntent) {
    val sideEffect = when (viewIntent) {

        is SyvoNexViewIntent.UpdateAdViewIntent.DeleteAdClick -> {
            val userAd = viewIntent.userAd
            pendingAction = PendingDelete(userAd)
            loadAdActions(sold = userAd)
        }

        is SyvoNexViewIntent.UpdateAdViewIntent.ManageSoldAdClick -> {
            loadAdActions(sold = viewIntent.userAd)
        }

        is SyvoNexViewIntent.UpdateAdViewIntent.OnDeleteReasonPicked -> {
            // A reason only counts after a delete click; otherwise the intent is ignored and
            // yields no side effect.
            val pendingDelete = pendingAction as? PendingDelete
            if (pendingDelete != null) {
                val userAd = pendingDelete.userAd

                // Replacing PendingDelete with PendingReason keeps both the ad and the reason for
                // the later PickABuyerClosed intent.
                pendingAction = PendingReason(userAd, viewIntent.deleteReason)
                updateAdTransformer.process(Action.DeleteReasonPicked(userAd = userAd, deleteReason = viewIntent.deleteReason))
            } else {
                null
            }
        }

        SyvoNexViewIntent.UpdateAdViewIntent.PaidAdProlonged -> {
            val pendingProlong = pendingAction as? PendingProlong
            if (pendingProlong != null) {
                updateAdTransformer.process(Action.RenewAdPaid(pendingProlong.userAd))
            } else {
                null
            }
        }

        is SyvoNexViewIntent.UpdateAdViewIntent.PickABuyerClosed -> {
            val pendingReason = pendingAction as? PendingReason
            if (pendingReason != null) {
                updateAdTransformer.process(Action.BuyerPicked(userAd = pendingReason.userAd, deleteReason = pendingReason.deleteReason, dialogResult = viewIntent.dialogResult))
            } else {
                null
            }
        }

        is SyvoNexViewIntent.UpdateAdViewIntent.RenewAdClick -> {
            // Stored before processing so that PaidAdProlonged and ThankYouPageComplete can find
            // this ad.
            pendingAction = PendingProlong(viewIntent.userAd)
            updateAdTransformer.process(Action.RenewAd(viewIntent.userAd))
        }

        SyvoNexViewIntent.UpdateAdViewIntent.ThankYouPageComplete ->{
            val pendingProlong = pendingAction as? PendingProlong
            if(pendingProlong != null) {
                // Follow-up work for the prolonged ad runs in the background
                viewModelScope.launch {
                    onAdProlonged(pendingProlong.userAd)
                }
            }
            // The success snackbar shows even without a pending prolong, and this branch emits no
            // side effect.
            showSnackbar(SnackbarState.SnackbarType.Success)
            null
        }

    }
    // Branches yield null when their pending action is missing, so nothing is emitted in that
    // case.
    sideEffect?.let {
        emitSideEffects(it)
    }
}
