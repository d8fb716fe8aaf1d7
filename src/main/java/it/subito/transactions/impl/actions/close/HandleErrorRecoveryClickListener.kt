package it.subito.transactions.impl.actions.close

import android.view.View

/**
 * Listener per la gestione dell'azione sul click dell'action snackbar.
 */
class HandleErrorRecoveryClickListener(
    private val fragment: BuyerPurchaseConclusionFragment,
    private val recoveryAction: RecoveryAction,
) : (View) -> Unit {
    /**
     * The clicked view is ignored, and messageResId is not sent with the intent.
     */
    override fun invoke(view: View) {
        fragment.dispatchViewIntent(BuyerPurchaseConclusionViewIntent.HandleErrorRecoveryTrigger(recoveryAction.trigger))
    }
}
