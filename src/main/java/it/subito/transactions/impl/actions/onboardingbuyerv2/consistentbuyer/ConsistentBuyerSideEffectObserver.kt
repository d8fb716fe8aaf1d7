/*
 * Performs the navigation for each side effect the onboarding model emits and reaches the activity
 * and NavController through the fragment it is given.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.adin.MiscHelpers
import app.event.OneShotValue
import it.subito.transactions.impl.R

internal class ConsistentBuyerSideEffectObserver(
    private val fragment: ConsistentBuyerOnboardingFragment
) : Observer<OneShotValue<ConsistentBuyerAction>> {
    override fun onChanged(oneShot: OneShotValue<ConsistentBuyerAction>) {
        val sideEffect = oneShot.consume() ?: return
        when (sideEffect) {
            is ConsistentBuyerAction.CloseAction -> {
                // Finishes the hosting activity rather than popping this fragment, so the whole
                // activity closes.
                fragment.requireActivity().finish()
            }
            is ConsistentBuyerAction.OpenPaymentFlowAction -> {
                MiscHelpers.navigateToAction(R.id.purchase_creation_navigation, fragment.findNavController())
            }
            is ConsistentBuyerAction.OpenUnguidedFlowAction -> {
                // Built without a basePrice, so the basePrice argument is null.
                val navDirection = ToBuyerPurchaseCreationDirections()
                fragment.findNavController().navigate(navDirection)
            }
        }

    }
}
