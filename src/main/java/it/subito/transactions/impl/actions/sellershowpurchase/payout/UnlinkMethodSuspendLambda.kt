/*
 * Suspend action that unlinks the method named by token on the model, as a payout or payin method
 * depending on isPayoutMethod.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import kotlinx.coroutines.CoroutineScope

internal class UnlinkMethodSuspendLambda(
    private val isPayoutMethod: Boolean,
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
    private val token: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The supplied scope is not read; both branches run in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isPayoutMethod) {
            payoutMethodsModelImpl.unlinkPayoutMethod(token)
        } else {
            payoutMethodsModelImpl.unlinkPayinMethod(token)
        }
    }
}
