/*
 * Builds the multiple-selection bottom sheet for a list filter row by packing the category, data
 * source, origin, selected value names, title and filter URI into the fragment's arguments. The
 * category falls back to the default strategy's id when the search has none. The sheet is
 * searchable only when the toggle's evaluated set contains the row's filter name.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.lookupLabel
import app.filters.ListFilter
import search.SearchMode
import search3.AdSearch
import search3.Defaults
import toggles.listing.FilterableFiltersToggle

@StabilityInferred(parameters = 0)
class MultipleSelectionFragmentFactory(
    private val filterableFiltersToggle: FilterableFiltersToggle
) {

    fun createFragment(
        adSearch: AdSearch,
        filterOrigin: SearchMode,
        item: FilterOptionFiltersRowItem
    ): MultipleSelectionBottomSheetDialogFragmentImpl {
        val category = adSearch.firstCategory ?: Defaults.getDefaultStrategy().id

        val filter = item.filter
        // The cast throws a ClassCastException unless the row's filter is a ListFilter, so this
        // factory only serves list filters.
        val source = (filter as ListFilter).datasource
        val uri = item.filterName
        val filterable = filterableFiltersToggle.evaluate().contains(uri)
        // A missing label gives an empty title rather than failing.
        val title = lookupLabel(category, adSearch.adType, item.filterName) ?: ""

        return MultipleSelectionBottomSheetDialogFragmentImpl().apply {
            arguments = bundleOf(
                "category" to category,
                "datasource" to source,
                "filterOrigin" to filterOrigin,
                "filterable" to filterable,
                "selectedValue" to ArrayList(item.valueNames),
                "title" to title,
                "uri" to uri,
                "KEY_USE_SCROLL_CONTENT_VIEW" to false
            )
        }
    }
}
