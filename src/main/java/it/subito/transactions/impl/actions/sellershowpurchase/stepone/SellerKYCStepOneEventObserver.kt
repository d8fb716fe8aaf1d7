/*
 * Turns each one-shot effect from the step-one screen's model into a UI action on the owning
 * fragment. These actions include showing or dismissing a loading dialog, showing bottom sheets,
 * opening a URL, navigating with the generated directions, or finishing the activity. The fragment
 * creates this observer and exposes it as its side-effect observer. The observer reads the
 * fragment's injected launcher and bottom sheet factory only when an effect arrives. Effects must
 * arrive while the fragment is attached, because requireContext and getString need that.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.event.OneShotValue
import app.transactions.model.BottomSheetDialogProvider
import app.ui3.dismissLoadingDialog
import app.ui3.showLoadingDialog
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.common.ui.LoadingDialog
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

/**
 * Holds a strong reference to the fragment for the fragment's whole life, because the fragment
 * builds this observer in a field initializer.
 */
class SellerKYCStepOneEventObserver(private val fragment: SellerKYCStepOneFragment) :
    Observer<OneShotValue<SellerKYCStepOneEffect>> {

    override fun onChanged(oneShot: OneShotValue<SellerKYCStepOneEffect>) {
        // An effect is acted on only when consume returns a value; a null result leaves the screen
        // untouched.
        oneShot.consume()?.let {
            when (it) {
                SellerKYCStepOneEffect.DismissLoadingDialog -> fragment.dismissLoadingDialog()
                // The loading dialog gets an arguments bundle whose "KEY_MESSAGE" entry is null.
                SellerKYCStepOneEffect.ShowLoadingDialog -> fragment.showLoadingDialog(
                    LoadingDialog().apply { arguments = bundleOf("KEY_MESSAGE" to null) }
                )
                is SellerKYCStepOneEffect.ShowErrorBottomSheet ->
                    BottomSheetDialogProvider.Factory.newInstance(
                        fragment.trxBottomSheetDialogFragmentFactory,
                        title = fragment.getString(R.string.common_unexpected_error_title_message),
                        body = fragment.getString(it.errorStringResId),
                        positiveButton = fragment.getString(2132017618)
                    ).show(fragment.childFragmentManager)
                // The two shipping info sheets differ only in their string resources, and unlike
                // the error sheet they set no positive button.
                SellerKYCStepOneEffect.ShowFullShippingInfoBottomSheet ->
                    BottomSheetDialogProvider.Factory.newInstance(
                        fragment.trxBottomSheetDialogFragmentFactory,
                        title = fragment.getString(R.string.seller_kyc_step_one_bottom_sheet_highsize_infoIcon_title),
                        body = fragment.getString(R.string.seller_kyc_step_one_bottom_sheet_highsize_infoIcon_text)
                    ).show(fragment.childFragmentManager)
                SellerKYCStepOneEffect.ShowLightShippingInfoBottomSheet ->
                    BottomSheetDialogProvider.Factory.newInstance(
                        fragment.trxBottomSheetDialogFragmentFactory,
                        title = fragment.getString(R.string.seller_kyc_step_one_bottom_sheet_lightsize_infoIcon_title),
                        body = fragment.getString(R.string.seller_kyc_step_one_bottom_sheet_lightsize_infoIcon_text)
                    ).show(fragment.childFragmentManager)
                is SellerKYCStepOneEffect.OpenUrl ->
                    fragment.tabsLauncher.launch(context = fragment.requireContext(), url = it.url)
                SellerKYCStepOneEffect.NavigateToOfferRefusal ->
                    fragment.findNavController().navigate(SellerKYCStepOneFragmentDirections.toOfferRefusal())
                // popBackStack returns to the previous destination in the navigation graph, while
                // ClosePage below finishes the whole activity.
                SellerKYCStepOneEffect.NavigateBack -> fragment.findNavController().popBackStack()
                is SellerKYCStepOneEffect.NavigateToKycStepTwo ->
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections.toSellerKycStepTwo(
                            it.buyerAddress
                        )
                    )
                is SellerKYCStepOneEffect.NavigateToUserFormPage -> it.accountData?.let {
                    // Inside this let, it refers to the account data, not the effect; when the
                    // account data is present, the user form opens in edit mode prefilled with it.
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections
                            .toUserForm(
                                entryPoint = KYCPayoutEntryPoint.MESSAGING,
                                mode = PayoutUserFormMode.Edit(it)
                            )
                    )
                } ?: run {
                    // Reached only when accountData is null, because navigate returns Unit, so the
                    // let above never yields null otherwise. The seller is then sent to the payout
                    // methods page, the same destination as NavigateToPayoutPage.
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections.toPayoutMethods(
                            entryPoint = KYCPayoutEntryPoint.MESSAGING
                        )
                    )
                }
                SellerKYCStepOneEffect.NavigateToPayoutPage ->
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections.toPayoutMethods(
                            entryPoint = KYCPayoutEntryPoint.MESSAGING
                        )
                    )
                SellerKYCStepOneEffect.NavigateToTransactionManagementPage ->
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections.toTransactionManagement()
                    )
                // activity is null when the fragment is detached, and in that case this effect
                // does nothing.
                SellerKYCStepOneEffect.ClosePage -> fragment.activity?.finish()
                is SellerKYCStepOneEffect.NavigateToRequestAlreadyActive ->
                    fragment.findNavController().navigate(
                        SellerKYCStepOneFragmentDirections.toGalroDex(errorCode = it.cause)
                    )
            }
        }
    }
}
