/*
 * Finishes the fragment's host activity when a Default side effect arrives. If consume() returns
 * null, nothing happens and the activity stays open.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.typ

import androidx.lifecycle.Observer
import app.event.OneShotValue

internal class ActivityFinishObserver(
    private val fragment: SellerConfirmReturnTYPFragment
) : Observer<OneShotValue<FenbeNexType>> {
    override fun onChanged(oneShot: OneShotValue<FenbeNexType>) {
        oneShot.consume()?.let {
            when (it) {
                is FenbeNexType.Default -> fragment.requireActivity().finish()
            }
        }
    }
}
