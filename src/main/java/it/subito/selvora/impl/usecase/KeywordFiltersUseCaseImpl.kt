/*
 * Builds keyword filter suggestions for a category in a fixed order: Everything first, then
 * second-level filter values loaded over the network, then whatever the resolver returns for the
 * category. The second-level values come from a toggle entry for the category that names a filter
 * URI. That URI is matched against the category's field schema to find a list filter, and the list
 * filter's data source is then fetched.
 */
package it.subito.selvora.impl.usecase

import app.core.Either
import app.error2.NetworkFilterSource
import app.filters.CategoryFieldSchema
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import app.search.AdListProvider
import app.search.KeywordsAndFilterInput
import app.toggles.filters.CategorySelectionToggle
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import common.lookup.Resolver
import common.lookup.SearchFilter
import feature.toggles.FeatureFlags

class KeywordFiltersUseCaseImpl(
    private val categorySelectionConfigToggle: CategorySelectionToggle,
    private val filterRepository: NetworkFilterSource,
    private val keywordRepository: Resolver,
) : AdListProvider {

    /**
     * Returns an empty list when no toggle entry has a non-empty URI, when no schema filter
     * matches, when the first match is not a ListFilter, or when the fetch returns Left.
     */
    private suspend fun loadRelatedFilters(category: String): List<SearchFilter> {
        val secondLevelFilter = FeatureFlags.currentValue(categorySelectionConfigToggle)
            .find {
                // The "== true" test rejects entries whose filter is null and entries whose URI is
                // null or empty.
                it.categoryId == category && it.filter?.uri?.isNotEmpty() == true
            }?.filter ?: return emptyList()
        // The URI is compared with each schema filter's label. Range filters also match on their
        // minimum or maximum label, and only the first match is kept.
        val filterValue = secondLevelFilter.uri

        // Fields of the "s" ad type
        val labelledItem = CategoryFieldSchema.getFields(category, "s")
            .orEmpty()
            .asSequence()
            .flatMap { it.filters }
            .mapNotNull { labelledItem ->
                when (labelledItem) {
                    is FlagFilter, is ListFilter -> labelledItem.takeIf { it.label == filterValue }
                    is RangeFilter -> labelledItem.takeIf { it.label == filterValue }
                        ?: labelledItem.minimum.takeIf { it.label == filterValue }
                        ?: labelledItem.maximum.takeIf { it.label == filterValue }
                }
            }.firstOrNull() as? ListFilter ?: return emptyList()

        // The fetch uses the list filter's data source and the category, with an empty list as the
        // third argument.
        return when (val result = filterRepository.fetchFilteredValues(labelledItem.datasource, category, emptyList())) {
            is Either.Right -> (result.value as List<RowItem>)
                .let {
                    // When pickTopValues is set and a header row exists, only the rows before the
                    // first header are kept. For example, [A, B, Header, C] becomes [A, B]. Only
                    // FilterSelectionItem rows then become filters, taking id as key and label2 as
                    // value.
                    val index = it.indexOfFirst { it is HeaderSelectionItem }
                    if (index != -1 && secondLevelFilter.pickTopValues) it.subList(0, index)
                    else it
                }
                .filterIsInstance<FilterSelectionItem>()
                .map { filterSelectionItem ->
                    SearchFilter.Filter(
                        uri = labelledItem.label,
                        key = filterSelectionItem.id,
                        value = filterSelectionItem.label2,
                        queryString = labelledItem.queryString
                    )
                }

            is Either.Left -> emptyList()
        }
    }


    override suspend fun process(argument: KeywordsAndFilterInput): List<SearchFilter> {

        return buildList<SearchFilter> {
            add(SearchFilter.Everything)
            // The second-level values are loaded before the resolver is called, so they always
            // appear ahead of the resolver's filters.
            val secondLevelCategories = loadRelatedFilters(argument.categoryId)
            addAll(secondLevelCategories)
            val filters = keywordRepository.resolve(argument.categoryId) as List<SearchFilter>
            addAll(filters)
        }
    }
}
