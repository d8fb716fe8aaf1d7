/*
 * Invoking it runs only the model's suspending payout user load.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

class RefreshPayinMethodsAction(
    private val impl: PayoutMethodsModelImpl,
) {
    suspend operator fun invoke() {
        impl.loadPayoutUserSuspend()
    }
}
