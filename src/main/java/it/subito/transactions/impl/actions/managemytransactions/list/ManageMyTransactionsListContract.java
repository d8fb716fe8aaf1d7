/*
 * Joins the MVI view model for the list screen's state, side effects and intents with the purchase
 * and sale transaction flows of the data source.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import app.mvi.MviViewModel;

public interface ManageMyTransactionsListContract extends MviViewModel<ManageMyTransactionsListViewState, ManageMyTransactionsListSideEffect, ManageMyTransactionsListViewIntent>, ManageMyTransactionsListDataSource {
}
