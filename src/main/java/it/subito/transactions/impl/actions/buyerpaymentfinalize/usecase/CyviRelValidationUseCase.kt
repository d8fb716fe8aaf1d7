/*
 * Declares the validation step that turns a flow state into ValidState, the bundle that
 * CyviRelFinalizeActionImpl fills.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.billing.BillingInfo
import app.event.SuspendTransformer
import it.subito.transactions.api.common.domain.UserAddress
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.api.common.payment.VoucherItem
import it.subito.transactions.impl.actions.buyerpaymentfinalize.CyviRelContract
import it.subito.transactions.impl.common.domain.AdInfo
import it.subito.transactions.impl.proximity.domain.BaseRatePrices
import it.subito.transactions.impl.shipment.domain.ShippingInfo

interface CyviRelValidationUseCase :
    SuspendTransformer<CyviRelContract.State, CyviRelValidationUseCase.ValidState> {

    /**
     * Only prices and nonce are non-null, so a ValidState cannot exist without them; addressInfo
     * is the only field with a default, so callers may omit it.
     */
    data class ValidState(
        val addressInfo: ShippingInfo? = null,
        val rates: BaseRatePrices?,
        val prices: PricesData,
        val billingInfo: BillingInfo?,
        val userAddress: UserAddress?,
        val nonce: String,
        val voucher: VoucherItem?,
        val adInfo: AdInfo?
    )
}
