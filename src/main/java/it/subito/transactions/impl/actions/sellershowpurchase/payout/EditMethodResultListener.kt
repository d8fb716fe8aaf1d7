/*
 * When the confirmation result arrives, it dispatches an EditMethodClick intent for its stored
 * method id to the fragment. It then clears the stored "positive_button_request" result so that
 * the same result is not handed out again.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

internal class EditMethodResultListener(
    private val fragment: PayoutMethodsFragment,
    private val methodId: String
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.dispatchViewIntent(
            PayoutMethodsViewIntent.EditMethodClick(
                methodId = methodId,
            )
        )
        fragment.childFragmentManager.clearFragmentResult("positive_button_request")
    }
}
