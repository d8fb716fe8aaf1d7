package it.subito.geoautocomplete.impl;

import android.view.View;

import ad.targeting.MultiActionFunction;

public final class RecentSuggestionClickListener implements View.OnClickListener {
    public final RecentSuggestionViewHolder holder;
    public final MultiActionFunction callback;

    public RecentSuggestionClickListener(RecentSuggestionViewHolder recentSuggestionViewHolder, MultiActionFunction multiActionFunction) {
        this.holder = recentSuggestionViewHolder;
        this.callback = multiActionFunction;
    }

    @Override
    public final void onClick(View view) {
        Suggestion.RecentSuggestion suggestion = this.holder.getSuggestion();
        // A click while the holder has no suggestion is dropped instead of passing null to the
        // callback.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
