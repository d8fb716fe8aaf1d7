/*
 * Lists the actions the list fragment sends to its model as one sealed interface, so the model's
 * when can match every case; ViewRendered confirms that a SwitchTab was applied.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import app.mvi.ViewIntent

sealed interface ManageMyTransactionsListViewIntent : ViewIntent {
    data object OnToolbarBackClick : ManageMyTransactionsListViewIntent
    data class OnTabClick(val isBuyerTab: Boolean) : ManageMyTransactionsListViewIntent
    data class OnActiveTransactionsToggleClick(val isChecked: Boolean) :
        ManageMyTransactionsListViewIntent

    data object RetryRetrieval : ManageMyTransactionsListViewIntent
    data object ViewRendered : ManageMyTransactionsListViewIntent
}
