/*
 * Suspend action that passes the method of a payment method click to the model, which then shows
 * that method's options.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

internal class PaymentMethodClickSuspendLambda(
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
    private val payoutMethodsViewIntent: PayoutMethodsViewIntent,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Requires a PaymentMethodClick intent; any other subtype fails the cast.
        payoutMethodsModelImpl.showPaymentMethodOptions(
            (payoutMethodsViewIntent as PayoutMethodsViewIntent.PaymentMethodClick).method,
        )
    }
}
