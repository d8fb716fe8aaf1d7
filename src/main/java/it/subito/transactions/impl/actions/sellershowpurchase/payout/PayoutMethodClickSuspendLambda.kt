/*
 * Suspend action that hands the method of a payout method click to the model's showMethodOptions.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

internal class PayoutMethodClickSuspendLambda(
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
    private val payoutMethodsViewIntent: PayoutMethodsViewIntent,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Any intent other than PayoutMethodClick fails this cast.
        payoutMethodsModelImpl.showMethodOptions(
            (payoutMethodsViewIntent as PayoutMethodsViewIntent.PayoutMethodClick).method,
        )
    }
}
