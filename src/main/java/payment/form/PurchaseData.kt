/*
 * Groups what one purchase carries into an immutable value, with an optional voucher.
 */
package payment.form

import app.billing.BillingInfo
import it.subito.transactions.api.common.payment.PurchaseItem
import it.subito.transactions.api.common.payment.VoucherItem

data class PurchaseData(
    val total: Int,
    val nonce: String,
    val purchaseId: String,
    val purchaseType: String,
    val items: List<PurchaseItem>,
    val billingInfo: BillingInfo,
    val voucher: VoucherItem?,
    val adId: String
)
