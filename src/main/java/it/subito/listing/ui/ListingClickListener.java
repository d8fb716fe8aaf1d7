/*
 * Click handler for an expand-search list item. It ignores the clicked View and forwards the
 * adapter and ExpandSearchItem captured at construction to
 * SearchResultsAdapter.onExpandSearchClicked.
 */
package it.subito.listing.ui;

import android.view.View;

import app.feed.item.ExpandSearchItem;

public final class ListingClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final ExpandSearchItem item;

    public ListingClickListener(SearchResultsAdapter searchResultsAdapter, ExpandSearchItem expandSearchItem) {
        this.adapter = searchResultsAdapter;
        this.item = expandSearchItem;
    }

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter.onExpandSearchClicked(this.adapter, this.item);
    }
}
