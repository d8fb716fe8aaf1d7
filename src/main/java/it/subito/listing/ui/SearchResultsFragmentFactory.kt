package it.subito.listing.ui

import androidx.core.os.bundleOf
import it.subito.search.api.listing.SearchSource

/**
 * Builds the results fragment with the arguments it reads: the search as bytes under "ad_search"
 * and where it came from under "source". Without both, the fragment reloads its last search.
 */
class SearchResultsFragmentFactory {

    fun create(adSearchBytes: ByteArray?, source: SearchSource?): SearchResultsFragment =
        SearchResultsFragment().apply {
            arguments = bundleOf("ad_search" to adSearchBytes, "source" to source)
        }
}
