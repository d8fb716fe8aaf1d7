/*
 * Click listener tied to one autocomplete item and its adapter position. A click hands both to the
 * suggestion listener as a request to fill the search with that suggestion; the clicked View
 * itself is not used.
 */
package it.subito.search.impl;

import android.view.View;

public final class SearchChipClickListener implements View.OnClickListener {

    public final SuggestionsAdapter.SuggestionListener listener;
    public final AutocompleteItem item;
    public final int position;

    public SearchChipClickListener(int position, AutocompleteItem autocompleteItem, SuggestionsAdapter.SuggestionListener suggestionListener) {
        this.listener = suggestionListener;
        this.item = autocompleteItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SuggestionsAdapter.SuggestionListener suggestionListener = this.listener;
        // The listener may be null, in which case the click does nothing.
        if (suggestionListener != null) {
            suggestionListener.onSuggestionFillRequested(item, this.position);
        }
    }
}
