package it.subito.promote.impl.cart

import androidx.annotation.StringRes
import app.billing.BillingInfo
import fees.summary.SummaryItemModel

/**
 * The cart screen as [CartPresenter] drives it: the billing details, the summary of what is paid,
 * the promo code field, the payment and its outcome.
 */
interface CartView {
    fun showSummary(totalAmount: String, summaryList: List<SummaryItemModel>)
    fun showCartButton(visibility: Boolean)
    fun showVoucherApplied(voucher: String)
    fun showVoucherError(info: String)
    fun showError(@StringRes message: Int)
    fun showPrivateInfoMissing()
    fun showName(name: String)
    fun showBillingInfoDetails()
    fun showBillingInfo(billingInfo: BillingInfo)
    fun showBillingInfoProcess(billingInfo: BillingInfo)
    fun launchTermsOfService()
    fun launchInAppPayment(token: String, totalAmount: Int, force3DS: Boolean, userName: String?, billingInfo: BillingInfo)
    fun showLoading(visible: Boolean)
    fun showProgressState(visible: Boolean)
    fun showContent(visible: Boolean)
    fun showPaymentProcessingDialog()
    fun dismissPaymentProcessing()
    fun showProcessingPaymentFailureDialog()
    fun showSkipPaymentDialog()
    fun cancelDialog()
    fun setPurchaseCancelled()
    fun setPurchaseSucceeded()
    fun finish()
}
