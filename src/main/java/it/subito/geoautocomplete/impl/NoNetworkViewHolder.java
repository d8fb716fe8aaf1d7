/*
 * Holder for NoNetworkSuggestion rows that only hands its view to SuggestionViewHolder.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

public final class NoNetworkViewHolder extends SuggestionViewHolder<NoNetworkSuggestion> {
    public NoNetworkViewHolder(View view) {
        super(view);
    }
}
