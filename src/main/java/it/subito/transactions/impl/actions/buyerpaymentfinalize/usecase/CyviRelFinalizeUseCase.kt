/*
 * Builds purchase data from the finalize input and the integration scope, then hands it to the
 * payout service to start the transaction, returning that call's result. The purchase id, purchase
 * type and ad id all come from the integration scope, which the class also delegates to.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.transactions.mapping.toTagName
import app.billing.BillingInfo
import app.integration.IntegrationState
import it.subito.transactions.api.common.payment.PurchaseItem
import payment.form.PurchaseData
import transactions.PayoutService

internal class CyviRelFinalizeUseCase(
    private val paymentRepository: PayoutService,
    private val integrationScope: IntegrationState
) : CyviRelFinalizeUseCase3, IntegrationState by integrationScope {

    override suspend fun process(input: CyviRelFinalizeUseCase3.Input) =
        PurchaseData(
            total = input.state.voucher?.total ?: input.state.prices?.total as Int,
            nonce = input.braintreeToken,
            purchaseId = integrationScope.name,
            purchaseType = integrationScope.kind.toTagName(),
            items = input.state.prices?.itemsList as List<PurchaseItem>,
            billingInfo = input.state.billingInfo as BillingInfo,
            voucher = input.state.voucher,
            adId = integrationScope.message
        ).let { paymentRepository.startTransaction(it) }
}
