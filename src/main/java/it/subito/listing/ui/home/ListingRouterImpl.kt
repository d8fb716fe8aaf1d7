package it.subito.listing.ui.home

import android.content.Context
import android.content.Intent
import app.feed.item.SearchIntentProvider
import app.feed.item.SearchIntentProvider.SearchEntry
import search3.Defaults
import search3.toBytes

/**
 * Opens the search results: the search goes as bytes under "ad_search" (which ListingActivity
 * requires) and its source under "source"; a default entry opens the default search.
 */
class ListingRouterImpl(private val context: Context) : SearchIntentProvider {

    override fun createIntent(searchEntry: SearchEntry): Intent {
        val (adSearch, source) = when (searchEntry) {
            is SearchEntry.FromDeepLink -> searchEntry.adSearch to searchEntry.source
            is SearchEntry.WithSearch -> searchEntry.adSearch to searchEntry.source
            is SearchEntry.Default -> Defaults.getDefaultConfig() to searchEntry.source
        }
        return Intent(context, ListingActivity::class.java)
            .putExtra("ad_search", adSearch.toBytes())
            .putExtra("source", source)
    }
}
