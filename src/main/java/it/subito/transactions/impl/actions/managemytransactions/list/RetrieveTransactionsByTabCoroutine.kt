/*
 * Loads the transactions for the chosen role through the model's use case and writes the result
 * into the model's view state. Loading is cleared on both success and failure.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.transactions.api.common.exceptions.TransactionException
import app.mvi.viewState
import it.subito.transactions.impl.R
import it.subito.transactions.impl.common.usecase.IsBuyer

internal suspend fun retrieveTransactionsByTab(impl: ManageMyTransactionsRoleSlideModelImpl, tabType: Boolean) {
    impl.retrieveTransactionsListUseCase
        .process(IsBuyer.of(tabType))
        .onRight { txList ->
            impl.viewState = impl.viewState.copy(
                isLoading = false,
                transactionElements = txList,
                isErrored = false,
                showRetry = false,
                errorMessage = ""
            )
        }
        .onLeft { exception ->
            impl.viewState = impl.viewState.copy(
                isLoading = false,
                transactionElements = emptyList(),
                isErrored = true,
                showRetry = exception is TransactionException.NetworkError,
                errorMessage = impl.resourcesProvider.getString(
                    if (exception is TransactionException.NetworkError)
                        R.string.generic_connection_error_message
                    else
                        R.string.generic_error_message
                )
            )
        }
}
