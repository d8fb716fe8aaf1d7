/*
 * Handles a toolbar menu click on the transaction detail screen by dispatching the help intent to
 * the fragment, whatever item was clicked.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarHelpClickListener implements Toolbar.OnMenuItemClickListener {
    public final ManageMyTransactionsDetailFragment fragment;

    public ToolbarHelpClickListener(ManageMyTransactionsDetailFragment manageMyTransactionsDetailFragment) {
        this.fragment = manageMyTransactionsDetailFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The menu holds only the help item.
        this.fragment.dispatchViewIntent(ManageMyTransactionsDetailViewIntent.OnToolbarHelpClick.INSTANCE);
        // Returning true tells the toolbar the click was handled, so it is not passed on further.
        return true;
    }
}
