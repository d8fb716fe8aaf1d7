/*
 * Turns typed ad search filters into generic SearchFilter entries, each holding a key and value
 * ids with empty labels. All filters are handled in one pass that keeps input order. A filter
 * matching none of the four types adds nothing.
 */
package app.di.singletons

import search3.BooleanSearchFilter
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter
import searchfilter.KeyLabel
import searchfilter.SearchFilter

object SearchFilterMapper {
    private fun createFilter(key: String, singleId: String) =
            SearchFilter(key, "", listOf(KeyLabel(singleId, "")))

    fun buildSearchFilters(searchFilters: List<AdSearchFilter>): List<SearchFilter> = buildList {
        searchFilters.forEach { localizedName ->
            val filterKey = localizedName.key
            if (localizedName is SingleSearchFilter) {
                add(createFilter(filterKey, localizedName.value.id))
            }
            if (localizedName is BooleanSearchFilter) {
                // Boolean filters have no id of their own, so their presence is sent as the id
                // "true".
                add(createFilter(filterKey, "true"))
            }

            if (localizedName is MultipleSearchFilter) {
                val multiIds = localizedName.values
                // The zone filter only sends its first value, under the geo key
                if (filterKey == "/zone") {
                    // An empty value list adds no zone filter, and any extra values are dropped.
                    multiIds.getOrNull(0)?.let { value ->
                        add(createFilter("/geo/zone", value.id))
                    }
                } else {
                    // Every value becomes one KeyLabel, in order, in a single filter; an empty
                    // list still adds a filter with no values.
                    val valuesList = multiIds.map {
                        KeyLabel(it.id, "")
                    }
                    val searchFilter =
                        SearchFilter(filterKey, "", valuesList)
                    add(searchFilter)
                }
            }

            if (localizedName is RangeSearchFilter) {
                // Each bound becomes its own filter with a suffixed key, so key "/price" with min
                // id "10" gives "/price/min"; a missing bound is skipped.
                localizedName.minFilterValue?.let { minValue ->
                    add(createFilter("$filterKey/min", minValue.id))
                }
                localizedName.maxFilterValue?.let { maxValue ->
                    add(createFilter("$filterKey/max", maxValue.id))
                }
            }
        }
    }
}
