/*
 * Holds everything the seller KYC step one screen renders as one immutable MVI view state. Copy
 * texts and flags sit beside the nullable payout, price, wallet, transfer method and buyer address
 * data, so any of those may still be missing. uiState picks between the loading, content and error
 * modes.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.annotation.StringRes
import app.mvi.ViewState2
import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PayoutUser
import it.subito.transactions.api.common.payment.PricesData
import payment.form.AccountType

internal data class SellerKYCStepOneViewState(
    val isConfirmAvailability: Boolean,
    val isFullShipping: Boolean,
    val toolbarText: String,
    val titleText: String,
    val confirmButtonText: String,
    val bodyText: String?,
    val boldBodyText: String?,
    @StringRes val tosText: Int,
    @StringRes val tosLinkText: Int,
    val originalPrice: Int?,
    val prices: PricesData?,
    val accountData: PayoutUser?,
    val walletType: AccountType?,
    val transferMethod: TransferMethod?,
    val buyerAddress: UserAddress?,
    val hasPageErrors: Boolean,
    val uiState: SellerKYCStepOneUiState,
) : ViewState2
