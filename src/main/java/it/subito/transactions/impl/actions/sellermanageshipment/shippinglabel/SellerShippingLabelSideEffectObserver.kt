/*
 * Turns the model's one-shot effects into navigation, finishing the activity or launching a URL on
 * the given fragment. Each effect is consumed once, so a value that was already consumed does
 * nothing.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R

internal class SellerShippingLabelSideEffectObserver(
    val fragment: SellerShippingLabelFragment
) : Observer<OneShotValue<SellerShippingLabelEffect>> {
    override fun onChanged(value: OneShotValue<SellerShippingLabelEffect>) {
        val effect = value.consume()
        if (effect != null) {
            when (effect) {
                is SellerShippingLabelEffect.NavigateToShipmentManagement -> {
                    val integrationAction = effect.integrationAction
                    val navController = fragment.findNavController()
                    // Only the two listed actions navigate. Any other integrationAction leaves the
                    // user on this screen.
                    when (integrationAction) {
                        // The availability confirmed, the label leads on to the shipment management.
                        IntegrationAction.SELLER_CONFIRM_AVAILABILITY ->
                            navController.navigate(R.id.sellerManageShipmentFragment)

                        // The flag is written before popBackStack, while the entry still exists.
                        // getBackStackEntry throws IllegalArgumentException if
                        // sellerManageShipmentFragment is not on the back stack.
                        IntegrationAction.SELLER_MANAGE_SHIPMENT -> {
                            // Lets the shipment management screen know that the label has been generated
                            navController.getBackStackEntry(R.id.sellerManageShipmentFragment)
                                .savedStateHandle["KEY_SHIPPING_LABEL_GENERATED"] = true
                            navController.popBackStack()
                        }

                        else -> Unit
                    }
                }

                // Going back finishes the whole activity instead of popping to an earlier
                // destination.
                SellerShippingLabelEffect.NavigateBack ->
                    fragment.activity?.finish()

                is SellerShippingLabelEffect.OpenUrl ->
                    with(fragment) {
                        // requireContext throws if the fragment is no longer attached when the
                        // effect arrives.
                        tabsLauncher.launch(requireContext(), effect.url)
                    }
            }
        }
    }
}
