/*
 * Finishes the hosting activity when the negative page's model emits its Default side effect; a
 * null from consume() does nothing.
 */
package it.subito.transactions.impl.actions.close.negativetyp

import androidx.lifecycle.Observer
import app.event.OneShotValue

class ActivityFinishObserver(
    private val fragment: TorveToNegativeTYPFragment
) : Observer<OneShotValue<NegativeType>> {

    override fun onChanged(oneShot: OneShotValue<NegativeType>) {
        oneShot.consume()?.let {
            when (it) {
                is NegativeType.Default -> fragment.requireActivity().finish()
            }
        } ?: Unit
    }
}
