package it.subito.geoautocomplete.impl;

import android.view.View;

import addetail.blocks.CaptureLambda;

public final class LocationSuggestionClickListener implements View.OnClickListener {
    public final LocationSuggestionViewHolder holder;
    public final CaptureLambda callback;

    public LocationSuggestionClickListener(LocationSuggestionViewHolder locationSuggestionViewHolder, CaptureLambda captureLambda) {
        this.holder = locationSuggestionViewHolder;
        this.callback = captureLambda;
    }

    @Override
    public final void onClick(View view) {
        Suggestion.LocationSuggestion suggestion = this.holder.getSuggestion();
        // Without a suggestion on the holder the click is ignored, so the callback only receives
        // non-null suggestions.
        if (suggestion != null) {
            this.callback.invoke(suggestion);
        }
    }
}
