package it.subito.geoautocomplete.impl;

import android.view.View;

import it.subito.adin.impl.renbeto.error.ErrorActionLambda;

public final class RecentSuggestionErrorListener implements View.OnClickListener {
    public final RecentSuggestionViewHolder holder;
    public final ErrorActionLambda errorHandler;

    public RecentSuggestionErrorListener(RecentSuggestionViewHolder recentSuggestionViewHolder, ErrorActionLambda errorActionLambda) {
        this.holder = recentSuggestionViewHolder;
        this.errorHandler = errorActionLambda;
    }

    @Override
    public final void onClick(View view) {
        Suggestion.RecentSuggestion suggestion = this.holder.getSuggestion();
        // With no suggestion on the holder the click does nothing, so the error handler only
        // receives a non-null suggestion.
        if (suggestion != null) {
            this.errorHandler.invoke(suggestion);
        }
    }
}
