/*
 * Row holder typed to NoResultsSuggestion; it adds nothing beyond the base constructor.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

public final class NoResultsViewHolder extends SuggestionViewHolder<NoResultsSuggestion> {
    public NoResultsViewHolder(View view) {
        super(view);
    }
}
