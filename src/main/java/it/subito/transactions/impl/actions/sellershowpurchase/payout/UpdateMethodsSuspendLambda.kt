/*
 * Suspend action that has the model fetch the payout methods again; the CoroutineScope it receives
 * is not read.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import kotlinx.coroutines.CoroutineScope

internal class UpdateMethodsSuspendLambda(
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        payoutMethodsModelImpl.retrievePayoutMethods()
    }
}
