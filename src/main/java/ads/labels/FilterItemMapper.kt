package ads.labels

import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import search3.BooleanSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

/**
 * Turns the applied option rows into search filters; rows that are not applied
 * or are not option rows are skipped.
 */
fun List<FilterRowItem>.mapToItems(): ArrayList<Any>
{
    return this
        .map { filter ->
            if (!filter.isApplied) return@map null
            if (filter !is FilterOptionFiltersRowItem) return@map null
            when (val f = filter.filter)
            {
                is ListFilter ->
                    if (f.isAllowMultipleSelection)
                        MultipleSearchFilter(
                            filterName = f.label,
                            list = filter.values.filterNotNull(),
                        )
                    else SingleSearchFilter(
                        filterName = f.label,
                        value = filter.values.firstNotNullOf { it },
                    )

                is FlagFilter -> BooleanSearchFilter(
                    filterName = f.label,
                    booleanValue = true,
                    apiNameHint = f.queryString,
                )
                is RangeFilter ->
                    RangeSearchFilter(
                        filterName = f.label,
                        from = filter.values.getOrNull(0),
                        to = filter.values.getOrNull(1),
                    )
            }
        }
        .filterNotNullTo(ArrayList())
}
