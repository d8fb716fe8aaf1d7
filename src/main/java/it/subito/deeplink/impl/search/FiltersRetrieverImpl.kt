/*
 * Builds search filters from a link's query parameters, checked against the filters
 * CategoryFieldSchema lists for the category and ad type. The public method drops q and order,
 * renames aliased keys, and keeps the schema filters whose query keys appear. It then resolves
 * each one in schema order: flags directly, list and range filters through NetworkFilterSource. A
 * list filter whose datasource holds placeholders is filled from SingleSearchFilter values already
 * collected, so those must come earlier in the schema order. List and range filters whose values
 * cannot be fetched are left out.
 */
package it.subito.deeplink.impl.search

import ads.labels.FilterSelectionItem
import ads.labels.UrlPlaceholders
import app.error2.NetworkFilterSource
import app.filters.CategoryFieldSchema
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import search3.BooleanSearchFilter
import search3.FilterValue
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

class FiltersRetrieverImpl(
    private val filterRepository: NetworkFilterSource,
) : FiltersRetriever {

    /**
     * Certain query parameters are slightly different from query keys that are necessary to retrieve
     * their values.
     * [aliases] is a map of query parameters: query keys.
     */
    private val aliases: Map<String, String> = mapOf(
        "cart" to "ct",
        "fu" to "fl",
    )

    /**
     * Returns an empty list when the schema gives no fields or no filters, and works on a copy of
     * queryParams so the caller's map is not changed.
     */
    override suspend fun retrieveFiltersFromQueryParams(
        queryParams: Map<String, List<String>>,
        categoryId: String,
        adType: String,
    ): List<AdSearchFilter> {
        val supportedFilters = CategoryFieldSchema.getFields(
            category = categoryId,
            adType = adType,
        )?.flatMap { it.filters } ?: return emptyList()

        if (supportedFilters.isEmpty()) return emptyList()

        // With q and order removed, a schema filter keyed by either is never selected.
        val params = queryParams.toMutableMap().apply {
            remove("q")

            remove("order")

            // Handle aliases by mapping certain query parameters to their query keys.
            aliases.forEach { (from, to) ->
                get(from)?.let { value ->
                    remove(from)
                    // If the link also has the target key (for example both cart and ct), put
                    // replaces the target's value with the aliased one.
                    put(to, value)
                }
            }
        }

        // A range filter is kept when either of its bound keys is present, and the result keeps
        // schema order, not parameter order.
        val supportedFiltersFromUri = supportedFilters.filter { item ->
            params.keys.any { key ->
                when (item) {
                    is FlagFilter -> key == item.queryString
                    is ListFilter -> key == item.queryString
                    is RangeFilter -> {
                        key == item.minimum.queryString || key == item.maximum.queryString
                    }
                }
            }
        }

        val result = mutableListOf<AdSearchFilter>()

        // Filters are resolved one at a time, because a placeholder list filter reads the
        // SingleSearchFilter values that earlier filters added to result.
        supportedFiltersFromUri
            .forEach { filter ->
                when (filter) {
                    is FlagFilter ->
                        if (params.stringParam(filter.queryString) == "true") {
                            // Any other value skips the flag entirely; an unselected
                            // BooleanSearchFilter is never added.
                            result += BooleanSearchFilter(
                                uri = filter.label,
                                isSelected = true,
                                queryString = filter.queryString,
                            )
                        }

                    is ListFilter -> resolveParamFilter(
                        filter = filter,
                        params = params,
                        selected = result,
                        categoryId = categoryId,
                    )?.let { result += it }

                    is RangeFilter -> resolveRangeFilter(
                        filter = filter,
                        params = params,
                        categoryId = categoryId,
                    )?.let { result += it }
                }
            }

        return result.toList()
    }

    /**
     * Returns a single or multiple selection, or null when the datasource cannot be filled, the
     * fetch fails or no value matches. It throws if the filter's key maps to an empty list.
     */
    private suspend fun resolveParamFilter(
        filter: ListFilter,
        params: Map<String, List<String>>,
        selected: Collection<AdSearchFilter>,
        categoryId: String,
    ): AdSearchFilter? {
        val listFilter = if (UrlPlaceholders.extractPlaceholders(filter.datasource).isEmpty()) {
            filter
        } else {
            // Maps each selected single filter's key to its value id; with none selected yet, the
            // filter is dropped.
            val path = selected
                .filterIsInstance<SingleSearchFilter>()
                .associate { it.key to it.value.id }
                .takeUnless { it.isEmpty() }
                ?: return null

            // Replaces every "{key}" placeholder of the uri with the value selected for that key.
            var uri = filter.datasource
            // Example: datasource a/{k}/b with k selected as id 5 becomes a/5/b; placeholders with
            // no selected key stay in the uri.
            path.forEach { (key, value) ->
                uri = uri.replace("{$key}", value)
            }

            // The result built below still uses the original filter's label and queryString.
            ListFilter(
                uri = filter.uri,
                datasource = uri,
                queryString = filter.queryString,
                allowMultipleSelection = filter.allowMultipleSelection,
            )
        }

        // All items for the datasource are fetched with no prior values; a failed fetch drops this
        // filter.
        val selectionItems = filterRepository.fetchFilteredValues(
            datasource = listFilter.datasource,
            category = categoryId,
            values = emptyList(),
        ).getOrNull()
            ?.filterIsInstance<FilterSelectionItem>()
            ?: return null

        val value = params[listFilter.queryString]
            ?.takeIf { it.isNotEmpty() }
            ?: throw IllegalStateException("The query parameter \"${listFilter.queryString}\" should exist.")

        // Keeps every item whose id is among the values, in datasource order; if none matches, the
        // result is null.
        return if (listFilter.allowMultipleSelection) {
            selectionItems
                .filterByKeys(value)
                .takeUnless { it.isEmpty() }
                ?.map { item ->
                    FilterValue(
                        id = item.id,
                        displayValue = item.label2,
                        queryString = filter.queryString,
                    )
                }
                ?.let { MultipleSearchFilter(filter.label, it) }
        } else {
            // Values are joined with commas and matched as one id, so [3, 4] looks for id 3,4
            // while [3] looks for 3; the first match wins.
            selectionItems
                .filterByKeys(listOf(value.joinToString(",")))
                .takeUnless { it.isEmpty() }
                ?.first()
                ?.let { item ->
                    SingleSearchFilter(
                        uri = filter.label,
                        value = FilterValue(
                            id = item.id,
                            displayValue = item.label2,
                            queryString = filter.queryString,
                        ),
                    )
                }
        }
    }

    /**
     * Both bounds' items come from one fetch that also receives the selected values; a failed
     * fetch returns null before the require check runs.
     */
    private suspend fun resolveRangeFilter(
        filter: RangeFilter,
        params: Map<String, List<String>>,
        categoryId: String,
    ): RangeSearchFilter? {
        // Either key is null when its bound is absent from the link.
        val minimumKey = params.stringParam(filter.minimum.queryString)
        val maximumKey = params.stringParam(filter.maximum.queryString)

        val (minItems, maxItems) = filterRepository.fetchFilters(
            category = categoryId,
            minDatasource = filter.minimum.datasource,
            selectedMinValue = minimumKey,
            maxDatasource = filter.maximum.datasource,
            selectedMaxValue = maximumKey,
        ).getOrNull()
            ?.let { (lowItems, highItems) ->
                lowItems.filterIsInstance<FilterSelectionItem>() to highItems.filterIsInstance<FilterSelectionItem>()
            }
            ?: return null

        // At least one of the two bounds has to be present in the query parameters.
        require(minimumKey != null || maximumKey != null) { "At least one bound should be valid." }

        // A bound whose value matches no fetched id becomes null, so the result may hold two null
        // bounds.
        val minimum = minimumKey?.let { minItems.filterByKey(it) }?.let { item ->
            FilterValue(item.id, item.label2, filter.minimum.queryString)
        }

        val maximum = maximumKey?.let { maxItems.filterByKey(it) }?.let { item ->
            FilterValue(item.id, item.label2, filter.maximum.queryString)
        }

        return RangeSearchFilter(
            uri = filter.label,
            minFilterValue = minimum,
            maxFilterValue = maximum,
        )
    }

    /**
     * Keeps items whose id equals any key; repeated keys do not repeat items.
     */
    private fun List<FilterSelectionItem>.filterByKeys(
        keys: Collection<String>,
    ): List<FilterSelectionItem> = filter { item -> keys.any { it == item.id } }

    private fun List<FilterSelectionItem>.filterByKey(
        key: String?,
    ): FilterSelectionItem? = firstOrNull { it.id == key }
}
