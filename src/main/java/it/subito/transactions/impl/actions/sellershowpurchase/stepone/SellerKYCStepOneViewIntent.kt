/*
 * Lists every action the step-one screen can send to its model. Data-less objects stand for taps
 * on buttons, links and icons, and two data classes carry results returned from other pages.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.api.common.payment.PayoutUser
import app.mvi.ViewIntent

sealed class SellerKYCStepOneViewIntent : ViewIntent {

    data object OnBackButtonClicked : SellerKYCStepOneViewIntent()

    data object OnUserLinkClicked : SellerKYCStepOneViewIntent()

    data object OnTransferMethodLinkClicked : SellerKYCStepOneViewIntent()

    data object OnToolbarButtonClicked : SellerKYCStepOneViewIntent()

    data object OnTosLinkClicked : SellerKYCStepOneViewIntent()

    data object OnRetryButtonClicked : SellerKYCStepOneViewIntent()

    data object OnRefuseButtonClicked : SellerKYCStepOneViewIntent()

    data object OnAcceptButtonClicked : SellerKYCStepOneViewIntent()

    data object OnInfoIconClicked : SellerKYCStepOneViewIntent()

    data object OnConfirmButtonClicked : SellerKYCStepOneViewIntent()

    /**
     * Dispatched by the fragment when the transfer method page stores a selected method in the
     * saved state.
     */
    data class RefreshTransferMethod(val method: TransferMethod) : SellerKYCStepOneViewIntent()

    /**
     * Dispatched the same way when the payout user form stores a saved user.
     */
    data class RefreshPayoutUser(val user: PayoutUser) : SellerKYCStepOneViewIntent()
}
