/*
 * Invoking it runs only the model's suspending payout methods load.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

class ReloadPayoutMethodsAction(
    private val impl: PayoutMethodsModelImpl,
) {
    suspend operator fun invoke() {
        impl.loadPayoutMethodsSuspend()
    }
}
