package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import navigation.navigateToAction
import ui.dismissLoadingDialog
import ui.showLoadingDialog
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.ui.LoadingDialog

class SideEffectObserver(
    private val fragment: SellerKYCStepTwoFragment
) : Observer<OneShotValue<SellerKYCStepTwoEvent?>> {

    override fun onChanged(sideEffect: OneShotValue<SellerKYCStepTwoEvent?>) {
        // When consume() yields null, no event is handled.
        when (val event = sideEffect.consume() ?: return) {
            is SellerKYCStepTwoEvent.ClosePage -> {
                // Does nothing if the fragment is no longer attached to an activity.
                fragment.activity?.finish()
            }

            is SellerKYCStepTwoEvent.NavigateBack -> {
                fragment.findNavController().popBackStack()
            }

            is SellerKYCStepTwoEvent.NavigateToRequestAlreadyActive -> {
                // The conflict cause is passed on as the error code argument.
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
                // The title is always the network error caption; only the description comes from
                // the event. The sheet is shown on the child fragment manager.
                fragment.trxBottomSheetDialogFragmentFactory.newInstance(
                    title = fragment.getString(R.string.network_error_caption),
                    description = fragment.getString(event.errorStringResId),
                    ctaPrimary = fragment.getString(R.string.button_caption)
                ).show(parentFragmentManager = fragment.childFragmentManager)
            }

            is SellerKYCStepTwoEvent.NavigateToShippingLabelLoading -> {
                navigateToAction(
                    actionId = R.id.shippingKYCtoShippingLoading,
                    navController = fragment.findNavController()
                )
            }

            is SellerKYCStepTwoEvent.NavigateToShipmentManagementPage -> {
                navigateToAction(
                    actionId = R.id.action_shippingKYC_to_shipmentManagement,
                    navController = fragment.findNavController()
                )
            }
            is SellerKYCStepTwoEvent.ShowLoadingDialog -> {
                // The loading dialog gets a null message under "KEY_MESSAGE".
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
