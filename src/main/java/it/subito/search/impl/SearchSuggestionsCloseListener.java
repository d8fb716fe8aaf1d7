/*
 * Close-button listener for SearchSuggestionsActivity. On click it has the presenter track the
 * exit and then finishes the activity.
 */
package it.subito.search.impl;

import android.view.View;

public final class SearchSuggestionsCloseListener implements View.OnClickListener {

    public final SearchSuggestionsActivity activity;

    public SearchSuggestionsCloseListener(SearchSuggestionsActivity searchSuggestionsActivity) {
        this.activity = searchSuggestionsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchSuggestionsActivity searchSuggestionsActivity = this.activity;
        // Tracking is done first, before finish() begins tearing the activity down.
        searchSuggestionsActivity.getPresenter().trackExit();
        searchSuggestionsActivity.finish();
    }
}
