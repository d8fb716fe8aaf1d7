/*
 * Finishes the hosting activity when the positive page's model emits its Default side effect; a
 * null from consume() does nothing.
 */
package it.subito.transactions.impl.actions.close.positivetyp

import androidx.lifecycle.Observer
import app.event.OneShotValue

class ActivityFinishObserver(
    private val fragment: TorveToPositiveTYPFragment
) : Observer<OneShotValue<PositiveType>> {

    override fun onChanged(oneShot: OneShotValue<PositiveType>) {
        oneShot.consume()?.let {
            when (it) {
                is PositiveType.Default -> fragment.requireActivity().finish()
            }
        } ?: Unit
    }
}
