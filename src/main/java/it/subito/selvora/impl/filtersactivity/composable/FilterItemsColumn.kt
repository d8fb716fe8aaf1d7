/*
 * Renders a scrollable list of filter rows, choosing a row composable for each item by its runtime
 * type, then by its filter kind, name or uri. The caller passes one callback per user action, and
 * each row gets only the callbacks for its kind. List and range rows share the same reset
 * callback. Items that match no branch emit nothing.
 */
package it.subito.selvora.impl.filtersactivity.composable

import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.labels.LocationOptionFiltersRowItem
import ads.labels.UriOptionFiltersRowItem
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import app.ui.theme.Dimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * showExpandSearch reaches only the shipping row. modifier has no default value, so every caller
 * must pass one.
 */
@Composable
fun FilterItemsColumn(
    filters: List<FilterRowItem>,
    showExpandSearch: Boolean,
    onAdTypeClick: () -> Unit,
    onChangeCategoryClick: () -> Unit,
    onChangeLocationClick: () -> Unit,
    onExpandLocationClick: () -> Unit,
    onFlagSelectionClick: (filter: FilterOptionFiltersRowItem) -> Unit,
    onMultipleSelectionClick: (filter: FilterOptionFiltersRowItem) -> Unit,
    onRangeSelectionClick: (filter: FilterOptionFiltersRowItem) -> Unit,
    onResetFilterClick: (filter: FilterOptionFiltersRowItem) -> Unit,
    onSingleSelectionClick: (filter: FilterOptionFiltersRowItem) -> Unit,
    modifier: Modifier,
) {
    // Content padding and row spacing both use Dimensions.spacingMd, so the gap between rows
    // equals the inset from the list edges.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(all = Dimensions.spacingMd),
        verticalArrangement = Arrangement.spacedBy(space = Dimensions.spacingMd),
    ) {
        // No key is given, so rows are tracked by position in filters rather than by identity.
        items(
            items = filters,
        ) { filter ->
            when (filter) {
                is FilterOptionFiltersRowItem -> when (val filterItem = filter.filter) {
                    is FlagFilter -> if (filter.filterName == "/item_shippable") {
                        // Shipping is a flag filter recognised only by the filterName
                        // "/item_shippable". It reuses onFlagSelectionClick like other flag rows
                        // but also gets the expand action, shown according to showExpandSearch.
                        ShippingSelectionItem(
                            item = filter,
                            expanded = showExpandSearch,
                            onItemClick = onFlagSelectionClick,
                            onExpandClick = onExpandLocationClick,
                        )
                    } else {
                        // Plain flag rows receive no reset callback, unlike list and range rows.
                        FlagSelectionItem(
                            item = filter,
                            onItemClick = onFlagSelectionClick,
                        )
                    }

                    is ListFilter -> if (filterItem.allowMultipleSelection) {
                        // The ListFilter's allowMultipleSelection flag chooses between this row
                        // and the single-selection row. Both receive onResetFilterClick.
                        MultipleSelectionItem(
                            item = filter,
                            onItemClick = onMultipleSelectionClick,
                            onResetClick = onResetFilterClick,
                        )
                    } else {
                        // Used for a ListFilter that allows only one choice. Below, uri rows other
                        // than "/type" and "/category" fall to else and emit nothing.
                        SingleSelectionItem(
                            item = filter,
                            onItemClick = onSingleSelectionClick,
                            onResetClick = onResetFilterClick,
                        )
                    }

                    is RangeFilter -> RangeSelectionItem(
                        item = filter,
                        onItemClick = onRangeSelectionClick,
                        onResetClick = onResetFilterClick,
                    )

                    else -> Unit
                }

                is LocationOptionFiltersRowItem -> LocationSelectionItem(
                    item = filter,
                    onClick = onChangeLocationClick,
                )

                is UriOptionFiltersRowItem -> when (filter.uri) {
                    "/type" -> UriSelectionItem(
                        item = filter,
                        onClick = onAdTypeClick,
                    )

                    "/category" -> UriSelectionItem(
                        item = filter,
                        onClick = onChangeCategoryClick,
                    )

                    else -> Unit
                }

                else -> Unit
            }
        }
    }
}
