/*
 * Turns side-effect states emitted by the model into screen exits: Idle finishes the host
 * activity, Submitting navigates to toCloseSuccess2 and Completed navigates to toCloseSuccess3.
 */
package it.subito.transactions.impl.actions.close.request

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.R

class SideEffectObserver(val fragment: TorveToRequestFragment) : Observer<OneShotValue<TorveToRequestState>> {

    override fun onChanged(oneShot: OneShotValue<TorveToRequestState>) {
        when (oneShot.consume()) {
            is TorveToRequestState.Idle -> {
                fragment.requireActivity().finish()
            }

            is TorveToRequestState.Submitting -> {
                fragment.findNavController().navigate(R.id.toCloseSuccess2)
            }
            is TorveToRequestState.Completed -> {
                fragment.findNavController().navigate(R.id.toCloseSuccess3)
            }

            // A one-shot value that yields no state from consume() triggers nothing.
            null -> { }
        }
    }
}
