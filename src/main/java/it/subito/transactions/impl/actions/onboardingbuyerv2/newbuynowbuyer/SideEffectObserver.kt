/*
 * Carries out the view model's one-shot actions on the fragment. A close finishes the hosting
 * activity, and the two navigation actions move the fragment's nav controller to the finalize step
 * or to purchase creation.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.impl.R

class SideEffectObserver(private val fragment: NewBuyNowBuyerOnboardingFragment) :
    Observer<OneShotValue<BuyNowBuyerAction>> {

    override fun onChanged(event: OneShotValue<BuyNowBuyerAction>) {
        // A value whose consume() yields null is ignored.
        event.consume()?.let {
            when (it) {
                BuyNowBuyerAction.CloseAction.INSTANCE -> fragment.requireActivity().finish()
                BuyNowBuyerAction.NavigateToCyviRelFinalizeAction.INSTANCE ->
                    fragment.findNavController().navigate(R.id.to_buyer_payment_finalize)
                BuyNowBuyerAction.NavigateToBuyerPurchaseCreationAction.INSTANCE ->
                    fragment.findNavController()
                        .navigate(
                            ToBuyerPurchaseCreationDirections(null)
                        )
            }
        }
    }
}
