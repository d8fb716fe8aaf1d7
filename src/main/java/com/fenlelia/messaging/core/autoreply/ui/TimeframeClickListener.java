/*
 * Routes a view click to one of three handlers chosen by the action code, each getting a target
 * and a second argument stored at construction. Code 0 confirms a time selection dialog, code 1
 * reports a search result item click, and any other value handles an auto-reply timeframe item
 * click. Both stored objects must match the types cast in the chosen branch.
 */
package com.fenlelia.messaging.core.autoreply.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlelia.messaging.core.autoreply.ui.adapter.AutoReplyTimeframeAdapter;
import com.fenlelia.messaging.core.autoreply.ui.adapter.AutoReplyTimeframeViewHolder;

import it.subito.listing.ui.SearchResultsAdapter;

import listing.ListingItemView;

/* Shared click listener: {@code action} selects the handler run for {@code target} and {@code argument}. */
public final class TimeframeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    /**
     * The action comes first here, then the target and the argument.
     */
    public TimeframeClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TimeSelectionDialogFragment.onPositiveButtonClick((TimeSelectionDialogFragment) this.target, (AlertDialog) this.argument, view);
                return;
            case 1:
                SearchResultsAdapter.onItemClick((SearchResultsAdapter) this.target, (ListingItemView) this.argument);
                return;
            default:
                AutoReplyTimeframeAdapter.access$handleItemClick((AutoReplyTimeframeAdapter) this.target, (AutoReplyTimeframeViewHolder) this.argument, view);
                return;
        }
    }
}
