/*
 * Click handler for recent-suggestion rows. When a row is tapped, it reads the RecentSuggestion
 * from the holder and calls the callback with it, so the listener follows whatever the holder
 * currently reports.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecentSuggestionClickListener implements View.OnClickListener {
    public final RecentSuggestionViewHolder holder;
    public final Function1<RecentSuggestion, Unit> callback;

    public RecentSuggestionClickListener(RecentSuggestionViewHolder recentSuggestionViewHolder, Function1<RecentSuggestion, Unit> multiActionFunction) {
        this.holder = recentSuggestionViewHolder;
        this.callback = multiActionFunction;
    }

    @Override
    public final void onClick(View view) {
        RecentSuggestion suggestion = this.holder.getSuggestion();
        // A null suggestion means nothing happens on the click.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
