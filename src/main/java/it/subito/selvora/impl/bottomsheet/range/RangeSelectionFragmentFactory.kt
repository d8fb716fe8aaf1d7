/*
 * Builds the range bottom sheet fragment and packs everything it needs into its arguments bundle:
 * category, search origin, the two datasources, the current min and max value names, a title label
 * and the filter name as uri.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.core.os.bundleOf
import ads.labels.lookupLabel
import ads.labels.FilterOptionFiltersRowItem
import app.filters.RangeFilter
import search.SearchMode
import search3.AdSearch
import search3.Defaults

class RangeSelectionFragmentFactory {
    fun create(
        adSearch: AdSearch,
        filterOrigin: SearchMode,
        item: FilterOptionFiltersRowItem,
    ): RangeSelectionBottomSheetDialogFragmentImpl {
        // Falls back to the default strategy id when the search has no first category; the same
        // value also keys the title label lookup below.
        val category = adSearch.firstCategory ?: Defaults.defaultStrategy.id
        return RangeSelectionBottomSheetDialogFragmentImpl().apply {
            // item.filter must be a RangeFilter, or both casts below throw; a missing first or
            // second value name becomes a null selected id.
            arguments =
                bundleOf(
                    "category" to category,
                    "filterOrigin" to filterOrigin,
                    "minDatasource" to (item.filter as RangeFilter).minimum.datasource,
                    "maxDatasource" to (item.filter as RangeFilter).maximum.datasource,
                    "minSelectedId" to item.valueNames.getOrNull(0),
                    "maxSelectedId" to item.valueNames.getOrNull(1),
                    "title" to
                        (
                            lookupLabel(
                                category,
                                adSearch.adType,
                                item.filterName,
                            ) ?: ""
                        ),
                    "uri" to item.filterName,
                )
        }
    }
}
