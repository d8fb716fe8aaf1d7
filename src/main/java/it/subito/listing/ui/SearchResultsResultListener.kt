/*
 * Forwards a fragment result Bundle, for any request key, to the search presenter's
 * multiple-values handler, together with the filter row item given at construction.
 */
package it.subito.listing.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ads.labels.FilterOptionFiltersRowItem

class SearchResultsResultListener(
        val fragment: SearchResultsFragment,
        val item: FilterOptionFiltersRowItem) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.searchPresenter.onMultipleValuesSelected(item, result)
    }
}
