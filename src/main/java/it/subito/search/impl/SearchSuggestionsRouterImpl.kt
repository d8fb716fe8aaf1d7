/*
 * Builds the Intent that opens SearchSuggestionsActivity, storing the search as bytes under
 * "ad_search" and the entry point under "entry_point", the keys that activity reads back.
 */
package it.subito.search.impl

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import search3.AdSearch
import app.items.ScreenNavigator
import search3.toBytes

@StabilityInferred(parameters = 0)
class SearchSuggestionsRouterImpl(private val context: Context) : ScreenNavigator {

    override fun createIntent(search: AdSearch, entryPoint: ScreenNavigator.Screen): Intent {
        return Intent(context, SearchSuggestionsActivity::class.java).apply {
            putExtra("ad_search", search.toBytes())
            putExtra("entry_point", entryPoint)
        }
    }
}
