/*
 * Turns the model's one-shot events into actions on the hosting fragment: Dismiss finishes the
 * activity, and Confirm navigates through the fragment's nav controller.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.adin.MiscHelpers
import app.event.OneShotValue
import it.subito.transactions.impl.R

class SideEffectObserver(private val fragment: SellerConfirmReturnFragment) : Observer<OneShotValue<SellerConfirmReturnEvent>> {

    override fun onChanged(oneShot: OneShotValue<SellerConfirmReturnEvent>) {
        // Returns early when consume() gives null, so no navigation runs for it.
        when (oneShot.consume() ?: return) {
            is SellerConfirmReturnEvent.Dismiss -> with(fragment) { requireActivity().finish() }
            is SellerConfirmReturnEvent.Confirm -> MiscHelpers.navigateToAction(R.id.trx_negative_evaluation_confirmation_fragment, fragment.findNavController())
        }
    }
}
