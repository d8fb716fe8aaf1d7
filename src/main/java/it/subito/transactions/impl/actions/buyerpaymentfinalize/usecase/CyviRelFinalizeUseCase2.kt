/*
 * Builds a PurchaseData from the finalize input's state and starts a transaction with it on the
 * payout service, returning that call's result; the purchase id, tag and ad id come from the
 * delegated IntegrationState members name, kind and message.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase

import app.transactions.mapping.toTagName
import app.billing.BillingInfo
import app.integration.IntegrationState
import it.subito.transactions.api.common.payment.PurchaseItem
import payment.form.PurchaseData
import transactions.PayoutService

internal class CyviRelFinalizeUseCaseImpl(
    private val paymentRepository: PayoutService,
    integrationScope: IntegrationState,
) : CyviRelFinalizeUseCase3, IntegrationState by integrationScope {

    /**
     * Expects state prices and billing info to be loaded: a null prices or billingInfo makes the
     * casts below throw instead of sending nulls.
     */
    override suspend fun process(input: CyviRelFinalizeUseCase3.Input) =
        paymentRepository.startTransaction(
            PurchaseData(
                total = input.state.voucher?.total ?: input.state.prices?.total as Int,
                nonce = input.braintreeToken,
                purchaseId = name,
                purchaseType = kind.toTagName(),
                items = input.state.prices?.itemsList as List<PurchaseItem>,
                billingInfo = input.state.billingInfo as BillingInfo,
                voucher = input.state.voucher,
                adId = message,
            )
        )
}
