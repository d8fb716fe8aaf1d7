/*
 * Immutable state of one role's transaction list; its defaults start on the buyer tab showing only
 * active transactions, with no elements, loading or error.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import it.subito.transactions.impl.common.domain.MMTTransactionElement
import app.mvi.ViewState2

data class ManageMyTransactionsRoleSlideViewState(
    val showOnlyActive: Boolean = true,
    val isLoading: Boolean = false,
    val isBuyerTab: Boolean = true,
    val transactionElements: List<MMTTransactionElement> = emptyList(),
    val isErrored: Boolean = false,
    val showRetry: Boolean = false,
    val errorMessage: String = ""
) : ViewState2
