/*
 * Click listener bound to one autocomplete item and its position in the adapter. On click it
 * forwards both to the suggestion listener as a fill request, ignoring the clicked View.
 */
package it.subito.search.impl;

import android.view.View;

public final class SearchSortClickListener implements View.OnClickListener {

    public final SuggestionsAdapter.SuggestionListener listener;
    public final AutocompleteItem item;
    public final int position;

    public SearchSortClickListener(int position, AutocompleteItem autocompleteItem, SuggestionsAdapter.SuggestionListener suggestionListener) {
        this.listener = suggestionListener;
        this.item = autocompleteItem;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SuggestionsAdapter.SuggestionListener suggestionListener = this.listener;
        // A missing listener turns the click into a no-op instead of a NullPointerException.
        if (suggestionListener != null) {
            suggestionListener.onSuggestionFillRequested(item, this.position);
        }
    }
}
