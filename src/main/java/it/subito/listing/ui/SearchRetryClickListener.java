package it.subito.listing.ui;

import android.view.View;

import it.subito.search.api.listing.SearchSource;

/**
 * Keeps a strong reference to the fragment for as long as a view holds this listener. Each tap
 * starts another search with no debounce here.
 */
public final class SearchRetryClickListener implements View.OnClickListener {
    public final SearchResultsFragment fragment;

    public SearchRetryClickListener(SearchResultsFragment searchResultsFragment) {
        this.fragment = searchResultsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The search again, with no new search and no reset (the defaults).
        this.fragment.performSearch(SearchSource.RETRY, null, false);
    }
}
