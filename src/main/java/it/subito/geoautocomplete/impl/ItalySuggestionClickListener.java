package it.subito.geoautocomplete.impl;

import android.view.View;

import ad.targeting.ItalySuggestionFunction;

public final class ItalySuggestionClickListener implements View.OnClickListener {
    public final ItalySuggestionViewHolder holder;
    public final ItalySuggestionFunction callback;

    public ItalySuggestionClickListener(ItalySuggestionViewHolder italySuggestionViewHolder, ItalySuggestionFunction italySuggestionFunction) {
        this.holder = italySuggestionViewHolder;
        this.callback = italySuggestionFunction;
    }

    @Override
    public final void onClick(View view) {
        Suggestion.ItalySuggestion suggestion = this.holder.getSuggestion();
        // No suggestion on the holder means the click is dropped, so the callback only receives a
        // non-null Italy suggestion.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
