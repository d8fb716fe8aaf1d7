package it.subito.geoautocomplete.impl;

import android.view.View;

import it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListDispatchFunction;

public final class CurrentSuggestionClickListener implements View.OnClickListener {
    public final CurrentSuggestionViewHolder holder;
    public final AdinValueListDispatchFunction callback;

    public CurrentSuggestionClickListener(CurrentSuggestionViewHolder currentSuggestionViewHolder, AdinValueListDispatchFunction adinValueListDispatchFunction) {
        this.holder = currentSuggestionViewHolder;
        this.callback = adinValueListDispatchFunction;
    }

    @Override
    public final void onClick(View view) {
        Suggestion.CurrentSuggestion suggestion = this.holder.getSuggestion();
        // Clicks while the holder has no current suggestion are ignored, so the callback never
        // receives null.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
