/*
 * MVI view model type for one role slide. It uses the general ManageMyTransactionsSideEffect, not
 * the list's own side effect type.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import app.mvi.MviViewModel;

public interface ManageMyTransactionsRoleSlideContract extends MviViewModel<ManageMyTransactionsRoleSlideViewState, ManageMyTransactionsSideEffect, ManageMyTransactionsRoleSlideViewIntent> {
}
