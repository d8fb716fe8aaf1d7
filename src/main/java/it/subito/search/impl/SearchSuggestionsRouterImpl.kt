package it.subito.search.impl

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import search3.AdSearch
import it.subito.ad.api.search.serializeAdSearch
import it.subito.search.api.SearchSuggestionsRouter

@StabilityInferred(parameters = 0)
class SearchSuggestionsRouterImpl(private val context: Context) : SearchSuggestionsRouter {

    /**
     * The extra keys must match the ones SearchSuggestionsActivity reads, "ad_search" and
     * "entry_point".
     */
    override fun createIntent(search: AdSearch, entryPoint: SearchSuggestionsRouter.EntryPoint): Intent {
        return Intent(context, SearchSuggestionsActivity::class.java).apply {
            putExtra("ad_search", serializeAdSearch(search))
            putExtra("entry_point", entryPoint)
        }
    }
}
