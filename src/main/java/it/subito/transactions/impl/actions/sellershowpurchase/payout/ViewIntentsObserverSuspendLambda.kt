/*
 * Suspend action that checks the model's view state for a payout user and, if one is present,
 * sends an effect that opens the payout user form in Edit mode.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

internal class ViewIntentsObserverSuspendLambda(
    private val payoutMethodsModelImpl: PayoutMethodsModelImpl,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val payoutUser = payoutMethodsModelImpl.viewState.payoutUserState.payoutUser
        // When there is no payout user, no effect is sent.
        if (payoutUser != null) {
            payoutMethodsModelImpl.sendEffect(
                PayoutMethodsEffect.OpenPayoutUserForm(
                    payoutMethodsModelImpl.greyEntryPoint,
                    PayoutUserFormMode.Edit(payoutUser),
                ),
            )
        }
    }
}
