/*
 * Forwards a toolbar back click on the transaction detail screen to the fragment as the
 * OnToolbarBackClick intent; the clicked view is not read.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final ManageMyTransactionsDetailFragment fragment;

    public ToolbarBackClickListener(ManageMyTransactionsDetailFragment manageMyTransactionsDetailFragment) {
        this.fragment = manageMyTransactionsDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchViewIntent(ManageMyTransactionsDetailViewIntent.OnToolbarBackClick.INSTANCE);
    }
}
