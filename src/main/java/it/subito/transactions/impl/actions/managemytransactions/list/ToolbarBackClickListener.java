/*
 * Sends a toolbar back click to the list fragment as the OnToolbarBackClick intent. The clicked
 * view is ignored, and the same INSTANCE is dispatched on every click.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final ManageMyTransactionsListFragment fragment;

    public ToolbarBackClickListener(ManageMyTransactionsListFragment manageMyTransactionsListFragment) {
        this.fragment = manageMyTransactionsListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchViewIntent(ManageMyTransactionsListViewIntent.OnToolbarBackClick.INSTANCE);
    }
}
