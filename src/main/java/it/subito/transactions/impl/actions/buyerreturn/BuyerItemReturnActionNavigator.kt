/*
 * Turns an integration action into a navigation to the buyer return destination through the
 * fragment's nav controller, and can be called like a function.
 */
package it.subito.transactions.impl.actions.buyerreturn

import androidx.navigation.fragment.findNavController
import it.subito.transactions.api.IntegrationAction

internal class BuyerItemReturnActionNavigator(
    private val fragment: BuyerItemReturnFragment,
) : (IntegrationAction) -> Unit {

    override fun invoke(action: IntegrationAction) {
        val directions = ToBuyerItemReturnDirections(action = action)

        // findNavController throws if the fragment is not hosted by a navigation host.
        fragment.findNavController().navigate(directions)
    }
}
