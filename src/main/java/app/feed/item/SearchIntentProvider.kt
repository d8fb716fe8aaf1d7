/*
 * Turns a search entry into an Intent; an entry is a deep link with its search, an explicit search
 * with its source, or a default that carries only a source.
 */
package app.feed.item

import android.content.Intent
import android.net.Uri
import it.subito.search.api.listing.SearchSource
import search3.AdSearch

interface SearchIntentProvider {
    fun createIntent(searchEntry: SearchEntry): Intent

    sealed class SearchEntry {
        data class FromDeepLink(
                val adSearch: AdSearch,
                val deepLink: Uri,
                val deepLinkOrigin: Uri?
        ) : SearchEntry() {
            /**
             * The source is declared in the body, so it is left out of the data class's equals,
             * hashCode, toString and copy.
             */
            val source = SearchSource.DEEPLINK
        }

        data class WithSearch(
                val adSearch: AdSearch,
                val source: SearchSource
        ) : SearchEntry()

        data class Default(val source: SearchSource = SearchSource.DEFAULT_SEARCH) :
                SearchEntry()
    }
}
