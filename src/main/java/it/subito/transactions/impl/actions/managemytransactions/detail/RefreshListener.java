/*
 * Forwards a swipe-to-refresh gesture on the transaction detail screen to the fragment as the
 * Refresh intent.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManageMyTransactionsDetailFragment fragment;

    public RefreshListener(ManageMyTransactionsDetailFragment manageMyTransactionsDetailFragment) {
        this.fragment = manageMyTransactionsDetailFragment;
    }

    @Override
    public final void onRefresh() {
        // Refresh is one shared object, so every swipe sends the same intent with no data.
        this.fragment.dispatchViewIntent(ManageMyTransactionsDetailViewIntent.Refresh.INSTANCE);
    }
}
