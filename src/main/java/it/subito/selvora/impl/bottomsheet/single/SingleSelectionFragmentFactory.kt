/*
 * Builds single-selection bottom sheet fragments and passes everything they need as an arguments
 * bundle. newFragment covers the fixed "/type" filter and takes its title from string resources.
 * newFragmentForItem covers a filter row and takes the uri, datasource, current value and label
 * from that item. Both use the search's first category, or the default strategy's id when there is
 * none. Both mark the sheet filterable only when the toggle's evaluated result contains that
 * filter's uri.
 */
package it.subito.selvora.impl.bottomsheet.single

import ads.labels.lookupLabel
import ads.labels.FilterOptionFiltersRowItem
import app.filters.ListFilter
import androidx.core.os.bundleOf
import it.subito.selvora.impl.R
import it.subito.resources.impl.AppResourcesProvider
import search.SearchMode
import search3.AdSearch
import search3.Defaults
import toggles.listing.FilterableFiltersToggle

class SingleSelectionFragmentFactory(
    private val resourcesProvider: AppResourcesProvider,
    private val filterableFiltersToggle: FilterableFiltersToggle,
) {
    fun newFragment(
        adSearch: AdSearch,
        filterOrigin: SearchMode,
    ): SingleSelectionBottomSheetDialogFragmentImpl {
        val arguments = bundleOf(
            "adType" to adSearch.adType,
            "category" to (adSearch.firstCategory ?: Defaults.getDefaultStrategy().id),
            "filterOrigin" to filterOrigin,
            "filterable" to filterableFiltersToggle.evaluate()
                .contains("/type"),
            "title" to resourcesProvider.getString(R.string.ad_list_type_option),
            "uri" to "/type",
        )

        return SingleSelectionBottomSheetDialogFragmentImpl().apply {
            this.arguments = arguments
        }
    }

    fun newFragmentForItem(
        adSearch: AdSearch,
        filterOrigin: SearchMode,
        item: FilterOptionFiltersRowItem,
    ): SingleSelectionBottomSheetDialogFragmentImpl {
    val category = adSearch.firstCategory ?: Defaults.getDefaultStrategy().id
    // The cast throws if the row's filter is not a ListFilter. selectedValue is null when the row
    // has no values, and the title falls back to an empty string when no label is found.
    val arguments = bundleOf(
            "adType" to adSearch.adType,
            "category" to category,
            "datasource" to (item.filter as ListFilter).datasource,
            "filterOrigin" to filterOrigin,
            "filterable" to filterableFiltersToggle.evaluate()
                .contains(item.filterName),
            "selectedValue" to item.valueNames.firstOrNull(),
            "title" to (lookupLabel(
                category,
                adSearch.adType,
                item.filterName,
            ) ?: ""),
            "uri" to item.filterName,
        )

        return SingleSelectionBottomSheetDialogFragmentImpl().apply {
            this.arguments = arguments
        }
    }
}
