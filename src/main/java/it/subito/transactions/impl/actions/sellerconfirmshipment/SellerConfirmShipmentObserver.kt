/*
 * Turns the model's one-shot events into fragment actions: a consumed Dismiss finishes the host
 * activity, while a null from consume does nothing.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment

import androidx.lifecycle.Observer
import app.event.OneShotValue

class SellerConfirmShipmentObserver(
    val fragment: SellerConfirmShipmentFragment
) : Observer<OneShotValue<SellerConfirmShipmentEvent>> {

    override fun onChanged(oneShot: OneShotValue<SellerConfirmShipmentEvent>) {
        when (oneShot.consume()) {
            is SellerConfirmShipmentEvent.Dismiss -> {
                // requireActivity throws if the fragment is detached.
                fragment.requireActivity().finish()
            }

            null -> {}
        }
    }
}
