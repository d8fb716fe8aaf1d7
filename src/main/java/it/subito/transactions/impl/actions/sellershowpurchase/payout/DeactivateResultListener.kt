package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The user confirmed the unlink of the method: the page is told, then the result stored under the
 * positive key is cleared so it is not handled twice.
 */
internal class DeactivateResultListener(
    private val fragment: PayoutMethodsFragment,
    private val methodId: String,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.dispatchViewIntent(PayoutMethodsViewIntent.ConfirmUnlinkClick(methodId))
        fragment.childFragmentManager.clearFragmentResult("positive_button_request")
    }
}
