/*
 * Loads the buyer and seller transaction lists together and stores them in the list model, setting
 * the view state's loading flag before the work and clearing it on both success and failure.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.arrow.utils.asyncZip
import it.subito.transactions.impl.common.usecase.IsBuyer

@Suppress("CyclomaticComplexMethod")
internal suspend fun ManageMyTransactionsListModelImpl.retrieveTransactions() {
    setLoading(true)

    // Success yields the two results in lambda order, buyer (IsBuyer.of(true)) first; failure goes
    // to the first lambda with the error.
    asyncZip(
        { retrieveTransactionsListUseCase.process(IsBuyer.of(true)) },
        { retrieveTransactionsListUseCase.process(IsBuyer.of(false)) }
    ).fold(
        {
            // Loading is cleared before the error is emitted, so the screen is no longer loading
            // when it reacts.
            setLoading(false)
            emitSideEffect(
                ManageMyTransactionsListSideEffect.RetrieveError(error = it)
            )
        },
        {
            val (buyerTransactions, sellerTransactions) = it

            purchaseTransactions.value = buyerTransactions
            saleTransactions.value = sellerTransactions

            // Runs after both lists are assigned, and before loading is cleared.
            sendLatestSelection()

            setLoading(false)
        }
    )
}

/**
 * Rebuilds the view state with only the loading flag changed; arguments are positional, so their
 * order must match the state's constructor.
 */
private fun ManageMyTransactionsListModelImpl.setLoading(isLoading: Boolean) = getViewState().let {
    setViewState(ManageMyTransactionsListViewState(it.showOnlyActive, it.isBuyerTab, isLoading))
}
