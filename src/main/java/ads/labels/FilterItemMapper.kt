/*
 * Converts filter rows into search filters, keeping row order and picking the kind from the row's
 * filter type. List filters become multi- or single-value filters, flags always become selected
 * booleans, and ranges take value 0 as minimum and value 1 as maximum, either possibly null.
 */
package ads.labels

import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import search3.AdSearchFilter
import search3.BooleanSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

/**
 * Turns the applied option rows into search filters; rows that are not applied
 * or are not option rows are skipped.
 */
fun List<FilterRowItem>.mapToItems(): List<AdSearchFilter>
{
    // Each row maps to a filter or null, and the nulls are removed afterwards, so skipped rows
    // leave no gaps.
    return this
        .map { filter ->
            if (!filter.isApplied) return@map null
            if (filter !is FilterOptionFiltersRowItem) return@map null
            when (val f = filter.filter)
            {
                is ListFilter ->
                    if (f.allowMultipleSelection)
                        // Null values are dropped here, so a multi-select row with only null
                        // values still yields a filter with an empty list, while the single-select
                        // branch then yields nothing.
                        MultipleSearchFilter(
                            uri = f.uri,
                            values = filter.values.filterNotNull(),
                        )
                    else filter.values.firstNotNullOfOrNull { it }?.let { value ->
                        SingleSearchFilter(
                            uri = f.uri,
                            value = value,
                        )
                    }

                is FlagFilter -> BooleanSearchFilter(
                    uri = f.uri,
                    isSelected = true,
                    queryString = f.queryString,
                )
                is RangeFilter ->
                    RangeSearchFilter(
                        uri = f.uri,
                        minFilterValue = filter.values.getOrNull(0),
                        maxFilterValue = filter.values.getOrNull(1),
                    )
                else -> null
            }
        }
        .filterNotNull()
}
