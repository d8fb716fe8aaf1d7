/*
 * Follows the same pattern as RecentSuggestionClickListener but calls errorHandler. On click it
 * looks up the holder's RecentSuggestion and passes it to that function.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecentSuggestionErrorListener implements View.OnClickListener {
    public final RecentSuggestionViewHolder holder;
    public final Function1<RecentSuggestion, Unit> errorHandler;

    public RecentSuggestionErrorListener(RecentSuggestionViewHolder recentSuggestionViewHolder, Function1<RecentSuggestion, Unit> errorActionLambda) {
        this.holder = recentSuggestionViewHolder;
        this.errorHandler = errorActionLambda;
    }

    @Override
    public final void onClick(View view) {
        RecentSuggestion suggestion = this.holder.getSuggestion();
        // Skips the call when the holder returns null, so errorHandler only ever receives a
        // suggestion.
        if (suggestion != null) {
            this.errorHandler.invoke(suggestion);
        }
    }
}
