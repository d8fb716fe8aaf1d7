/*
 * Holds an autocomplete item with its position and, when clicked, asks the suggestion listener to
 * fill the search with that item. The View argument is ignored; only the values captured at
 * construction are passed on.
 */
package it.subito.search.impl;

import android.view.View;

public final class SearchFilterClickListener implements View.OnClickListener {

    public final SuggestionsAdapter.SuggestionListener listener;
    public final AutocompleteItem item;
    public final int position;

    public SearchFilterClickListener(int position, AutocompleteItem autocompleteItem, SuggestionsAdapter.SuggestionListener suggestionListener) {
        this.listener = suggestionListener;
        this.item = autocompleteItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SuggestionsAdapter.SuggestionListener suggestionListener = this.listener;
        // When no listener was supplied the click is silently dropped.
        if (suggestionListener != null) {
            suggestionListener.onSuggestionFillRequested(item, this.position);
        }
    }
}
