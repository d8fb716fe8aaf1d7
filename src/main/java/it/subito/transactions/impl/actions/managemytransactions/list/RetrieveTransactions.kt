package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.arrow.utils.asyncZip
import it.subito.transactions.impl.common.usecase.IsBuyer

@Suppress("CyclomaticComplexMethod")
internal suspend fun ManageMyTransactionsListModelImpl.retrieveTransactions() {
    // Loading stays true until both roles finish. The flag is cleared on both the error path and
    // the success path.
    updateState(currentState.copy(isLoading = true))

    // Buyer and seller lists load together. A failure on either side goes to the error branch, and
    // neither list is then set.
    asyncZip(
        { transformer().process(IsBuyer.of(true)) },
        { transformer().process(IsBuyer.of(false)) }
    ).fold(
        {
            updateState(currentState.copy(isLoading = false))
            sendEffect(
                ManageMyTransactionsListSideEffect.RetrieveError(error = it)
            )
        },
        {
            val (buyerTransactions, sellerTransactions) = it

            setBuyerTransactions(buyerTransactions)
            setSellerTransactions(sellerTransactions)

            updateListName()

            updateState(currentState.copy(isLoading = false))
        }
    )
}
