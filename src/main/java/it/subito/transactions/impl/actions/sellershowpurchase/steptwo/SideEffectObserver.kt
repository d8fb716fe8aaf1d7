/*
 * Carries out the step-two model's side effects on the fragment. Each one-shot event is consumed
 * once and mapped to one of these: finishing the activity, a back-stack pop, a navigation action
 * or direction, an error bottom sheet, or showing or dismissing the loading dialog.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.adin.MiscHelpers.Companion.navigateToAction
import app.transactions.model.BottomSheetDialogProvider
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog

internal class SideEffectObserver(
    private val fragment: SellerKYCStepTwoFragment
) : Observer<OneShotValue<SellerKYCStepTwoEvent>> {

    override fun onChanged(sideEffect: OneShotValue<SellerKYCStepTwoEvent>) {
        // An event that was already consumed returns null and the call exits, so a re-delivered
        // value triggers nothing a second time.
        when (val event = sideEffect.consume() ?: return) {
            is SellerKYCStepTwoEvent.ClosePage -> {
                // With no attached activity, the safe call makes this a no-op.
                fragment.activity?.finish()
            }

            is SellerKYCStepTwoEvent.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }

            is SellerKYCStepTwoEvent.NavigateToRequestAlreadyActive -> {
                // Passes the conflict cause on as the errorCode argument of the already-active
                // destination.
                fragment.findNavController().navigate(
                    ToGalroDex(errorCode = event.cause)
                )
            }

            is SellerKYCStepTwoEvent.NavigateToShippingAddressManagement -> {
                fragment.findNavController().navigate(
                    ToShippingAddressDirections(
                        userAddress = event.userAddress,
                        formAction = event.formAction
                    )
                )
            }

            is SellerKYCStepTwoEvent.ShowErrorBottomSheet -> {
                // The title is always the network error caption; only the body text varies, taken
                // from the resource id in the event.
                BottomSheetDialogProvider.Factory.newInstance(
                    fragment.analyticsTracker,
                    title = fragment.getString(R.string.network_error_caption),
                    body = fragment.getString(event.errorStringResId),
                    positiveButton = fragment.getString(R.string.button_caption)
                ).show(fragment.childFragmentManager)
            }

            is SellerKYCStepTwoEvent.NavigateToShippingLabelLoading -> {
                // These two events carry no data and navigate by a fixed action id through the
                // shared helper.
                navigateToAction(R.id.shippingKYCtoShippingLoading, fragment.findNavController())
            }

            is SellerKYCStepTwoEvent.NavigateToShipmentManagementPage -> {
                navigateToAction(R.id.action_shippingKYC_to_shipmentManagement, fragment.findNavController())
            }
            is SellerKYCStepTwoEvent.ShowLoadingDialog -> {
                fragment.showLoadingDialog(
                    dialog = LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to null) }
                )
            }
            is SellerKYCStepTwoEvent.DismissLoadingDialog -> {
                fragment.dismissLoadingDialog()
            }
        }
    }
}
