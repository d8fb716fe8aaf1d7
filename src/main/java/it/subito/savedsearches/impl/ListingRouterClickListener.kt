/*
 * Click listener that opens the default search entry: the fragment's navigator builds the intent
 * and the fragment starts it.
 */
package it.subito.savedsearches.impl

import android.view.View
import app.feed.item.SearchIntentProvider

internal class ListingRouterClickListener(private val fragment: SavedSearchesFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.startActivity(
            fragment.navigator.createIntent(SearchIntentProvider.SearchEntry.Default())
        )
    }
}
