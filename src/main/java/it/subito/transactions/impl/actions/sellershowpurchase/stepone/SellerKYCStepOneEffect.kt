/*
 * Lists the one-off events that seller KYC step one can send to its view. These are navigation
 * targets, showing and dismissing the loading dialog, two shipping info bottom sheets, opening a
 * URL, and an error sheet.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.annotation.StringRes
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PayoutUser
import app.mvi.MviEffect

sealed class SellerKYCStepOneEffect : MviEffect {
    data object NavigateBack : SellerKYCStepOneEffect()
    data object ClosePage : SellerKYCStepOneEffect()
    data object NavigateToPayoutPage : SellerKYCStepOneEffect()
    data object NavigateToTransactionManagementPage : SellerKYCStepOneEffect()
    data object NavigateToOfferRefusal : SellerKYCStepOneEffect()

    data class NavigateToKycStepTwo(val buyerAddress: UserAddress) : SellerKYCStepOneEffect()

    /**
     * accountData is nullable, so the user form can be opened with no payout account data.
     */
    data class NavigateToUserFormPage(val accountData: PayoutUser?) : SellerKYCStepOneEffect()
    data class NavigateToRequestAlreadyActive(val cause: String) : SellerKYCStepOneEffect()

    data object ShowLoadingDialog : SellerKYCStepOneEffect()
    data object DismissLoadingDialog : SellerKYCStepOneEffect()
    data object ShowFullShippingInfoBottomSheet : SellerKYCStepOneEffect()
    data object ShowLightShippingInfoBottomSheet : SellerKYCStepOneEffect()

    data class OpenUrl(val url: String) : SellerKYCStepOneEffect()

    /**
     * Carries a string resource id rather than text, so the view resolves the message itself.
     */
    data class ShowErrorBottomSheet(
        @StringRes val errorStringResId: Int,
    ) : SellerKYCStepOneEffect()
}
