/*
 * Click listener holding a selector and two objects. Its branches either forward to a static
 * handler or, for a snackbar action, call a wrapped listener and then close the snackbar. Casts
 * happen only inside the chosen branch, so mismatched arguments fail on click.
 */
package com.fenlelia.messaging.core.report.ui;

import android.view.View;

import com.fenlelia.messaging.core.databinding.McReportUserFragmentBinding;
import com.google.android.material.snackbar.Snackbar;

import it.subito.search.impl.SearchItemsAdapter;

/**
 * Shared click listener that forwards the click to the handler selected by {@code type}.
 */
public final class ReportUserClickRouter implements View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        switch (this.type) {
            case 0:
                // The submit handler gets the fragment, its view binding and the clicked view.
                ReportUserFragment.onSubmitClicked((ReportUserFragment) first, (McReportUserFragmentBinding) second, view);
                return;
            case 1:
                // The snackbar action's click: the action's listener runs, then the snackbar closes.
                ((View.OnClickListener) second).onClick(view);
                ((Snackbar) first).dismiss();
                return;
            default:
                // Any type other than 0 or 1 expects first to be the item holder and second the
                // adapter, the reverse of what the cast names might suggest.
                SearchItemsAdapter.dispatchItemClick((SearchItemsAdapter.ItemViewHolder) first, (SearchItemsAdapter) second);
                return;
        }
    }

    /**
     * Type first, then the two objects in the order the branches cast them.
     */
    public ReportUserClickRouter(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
