/*
 * Shows loading, sends a payout request built from the current view state, then hands the failure
 * or the success to its matching handler.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

internal suspend fun PayoutUserFormModelImpl.onNextActionButtonClicked() {
    setLoading()

    payoutService.requestPayout(
        transactionId = transactionId,
        payoutUser = viewState.toPayoutUser()
    ).fold(
        ifLeft = { onPayoutFailed(it) },
        ifRight = { onPayoutSucceeded() },
    )
}
