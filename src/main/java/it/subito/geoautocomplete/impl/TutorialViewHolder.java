/*
 * Suggestion holder for TutorialSuggestion items that only passes the view to its parent.
 */
package it.subito.geoautocomplete.impl;

import android.view.View;

public final class TutorialViewHolder extends SuggestionViewHolder<TutorialSuggestion> {
    public TutorialViewHolder(View view) {
        super(view);
    }
}
