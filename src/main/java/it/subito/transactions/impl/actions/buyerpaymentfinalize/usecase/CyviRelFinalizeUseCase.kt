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

    /**
     * A voucher total, when present, replaces the price total. The casts throw if pricesData or
     * billingInfo is null, so both must be loaded before execute runs.
     */
    override suspend fun execute(input: CyviRelFinalizeUseCase3.Input) =
        PurchaseData(
            amount = input.state.voucherCode?.total ?: input.state.pricesData?.total as Int,
            braintreeToken = input.braintreeToken,
            integrationName = integrationScope.name,
            transactionTypes = integrationScope.kind.toTagName(),
            purchaseItems = input.state.pricesData?.itemsList as List<PurchaseItem>,
            billingInfo = input.state.billingInfo as BillingInfo,
            voucherCode = input.state.voucherCode,
            message = integrationScope.message
        ).let { paymentRepository.startTransaction(it) }
}
