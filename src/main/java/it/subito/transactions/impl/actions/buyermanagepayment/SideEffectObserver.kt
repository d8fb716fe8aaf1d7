/*
 * Carries out the side effects that DraroDexModelImpl emits, using the fragment it was built with
 * for navigation, URL launching and finishing the activity.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue

internal class SideEffectObserver(
    private val fragment: DraroDexFragment
) : Observer<OneShotValue<BuyerManagePaymentAction>> {

    override fun onChanged(oneshot: OneShotValue<BuyerManagePaymentAction>) {
        when (val action = oneshot.consume()) {
            is BuyerManagePaymentAction.NavigateToWebDisputeFlow -> {
                // A null url is replaced by an empty string, so navigation still happens, with an
                // empty url argument.
                fragment
                    .findNavController()
                    .navigate(ToWebNavigationDirections(action.url.orEmpty()))
            }
            is BuyerManagePaymentAction.OpenUrl -> fragment.tabsLauncher.launch(
                fragment.requireContext(),
                action.url
            )
            BuyerManagePaymentAction.Close -> fragment.requireActivity().finish()
            // If the back stack has nothing to pop, popBackStack returns false, and that result is
            // ignored.
            BuyerManagePaymentAction.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }

            else -> {}
        }
    }

}
