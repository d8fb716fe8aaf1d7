/*
 * Finishes the fragment's host activity whenever a fragment result arrives, whatever its key or
 * bundle.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Bundle

internal class FinishActivityListener(private val fragment: CyviRelFragment) :
    (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        fragment.requireActivity().finish()
    }
}
