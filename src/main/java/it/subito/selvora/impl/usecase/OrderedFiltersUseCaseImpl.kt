/*
 * Builds the filter row list for a search: it fetches base filters, orders them, maps them to
 * option rows, then puts a counter of applied rows first and may insert a category type row. The
 * order comes from a toggle configuration matched on category and ad type when the toggle is
 * enabled and the list is non-empty. Otherwise it comes from each selected filter's position in
 * the search. The type row's index depends on the vertical, the override list, input.filterable
 * and how many filters are applied now versus before.
 */
package it.subito.selvora.impl.usecase

import ads2.Category2
import it.subito.selvora.impl.R
import it.subito.vertical.api.Vertical
import ads.labels.FilterSource
import ads.labels.UnselectedFilter
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterRowItem
import ads.labels.FiltersCounterRowItem
import ads.labels.ResultBuilder
import ads.labels.UriOptionFiltersRowItem
import resources.ResourcesProvider
import toggles.listing.FiltersOrderOverrideConfigToggle
import app.search.AdSearchUseCase
import app.search.FiltersContract
import app.vertical.VerticalFinder

internal class OrderedFiltersUseCaseImpl(
    private val getBaseFiltersUseCase: AdSearchUseCase,
    private val relatedFiltersMapper: ResultBuilder,
    private val resourcesProvider: ResourcesProvider,
    private val filtersOrderOverrideConfigToggle: FiltersOrderOverrideConfigToggle,
    private val verticalInteractor: VerticalFinder
) : FiltersContract {

    override suspend fun process(input: FiltersContract.FiltersInput): List<FilterRowItem> {
        val search = input.search
        // Without a category, the all-categories id is used, both for the config lookup and the
        // vertical check.
        val category = search.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        val adType = search.adType
        val selectedSearchFilters = search.searchFilters
        val selectedUrisIndexMap = mutableMapOf<String, Int>()
        // With duplicate keys the last index wins; for example, keys [a, b, a] give a→2, b→1.
        selectedSearchFilters.forEachIndexed { index, filter -> selectedUrisIndexMap[filter.key] = index }

        val isOverrideEnabled = filtersOrderOverrideConfigToggle.evaluate().enabled
        // The first configuration matching both category and ad type is used; no match gives an
        // empty uri list.
        val configForCategory = filtersOrderOverrideConfigToggle.evaluate().configurations.find { config ->
            config.category == category && config.adType == adType
        }
        val overridingUrisList = configForCategory?.chipsUris ?: listOf()
        val overridingUrisIndexMap = mutableMapOf<String, Int>()
        overridingUrisList.forEachIndexed { index, uri -> overridingUrisIndexMap[uri] = index }

        val filters = getBaseFiltersUseCase.process(AdSearchUseCase.Input(search, input.searchSource))

        // Two different order mechanisms are defined: the override configuration, when enabled,
        // keeps and orders only the configured uris; otherwise the selected filters come first
        val orderedFilters = if (isOverrideEnabled && overridingUrisIndexMap.isNotEmpty()) {
            // Sort keys in order: selected filters before unselected ones, then the position among the selected filters, then
            // the configured position. Unselected uris get Int.MAX_VALUE, so they follow the
            // selected ones.
            filters
                .filter { filter -> overridingUrisIndexMap.keys.contains(filter.filterState.label) }
                .sortedWith(
                    compareBy<FilterSource> { element -> element is UnselectedFilter }
                        .thenBy { element -> selectedUrisIndexMap.getOrDefault(element.filterState.label, Int.MAX_VALUE) }
                        .thenBy { element ->
                            overridingUrisIndexMap[element.filterState.label] ?: Int.MAX_VALUE
                        }
                )
        } else {
            // Every filter is kept; filters that tie on both keys keep their incoming order
            // because sortedWith is stable.
            filters.sortedWith(
                compareBy<FilterSource> { element -> element is UnselectedFilter }.thenBy { element ->
                    selectedUrisIndexMap.getOrDefault(element.filterState.label, Int.MAX_VALUE)
                }
            )
        }

        // Every built result is treated as a FilterOptionFiltersRowItem; the cast does not check
        // the elements.
        @Suppress("UNCHECKED_CAST")
        val retFilters = relatedFiltersMapper.buildResults(
            category,
            search.adType,
            orderedFilters,
            search.searchFilters
        ) as List<FilterOptionFiltersRowItem>

        // Only option rows are counted, because the type row is not in retFilters.
        val filtersCounterRowItem = FiltersCounterRowItem(
            retFilters.count { it.isApplied }
        )
        val typeFilter = UriOptionFiltersRowItem(
            label = resourcesProvider.getString(R.string.category),
            subLabel = "",
            uri = "/type",
            value = search.adType
        )

        // The type row is hidden for Market vertical categories other than ANIMALI and
        // ARREDAMENTO_CASALINGHI, or when an enabled, non-empty override list lacks /type.
        val hidingCategoryFilter =
            (verticalInteractor.findVertical(category) == Vertical.Market &&
                !(category == Category2.ANIMALI.id || category == Category2.ARREDAMENTO_CASALINGHI.id)) ||
                (isOverrideEnabled && !overridingUrisIndexMap.keys.contains("/type") && overridingUrisList.isNotEmpty())

        // -1 means no type row; any other value is an index into the final list, where index 0 is
        // the counter.
        var typeFilterPosition = if (hidingCategoryFilter) {
            -1
        } else {
            if (input.filterable) {
                1
            } else {
                // For non-filterable input, the row goes after the applied rendered rows if there
                // are any. Otherwise it goes at the count of filters applied in the current rows,
                // or at 1 when there are none.
                input.currentFilters
                    .let { currentFilters ->
                        val appliedFiltersSet = mutableListOf<String>()
                        currentFilters.forEach { currentFilter ->
                            if (currentFilter.isApplied) {
                                if (currentFilter is FilterOptionFiltersRowItem) {
                                    appliedFiltersSet.add(currentFilter.filterName)
                                }
                                if (currentFilter is UriOptionFiltersRowItem && currentFilter.uri != "/type") {
                                    appliedFiltersSet.add(currentFilter.uri)
                                }
                            }
                        }
                        val renderedFilterNames = retFilters.filter { it.isApplied }
                            .map { filter -> filter.filterName }
                        if (renderedFilterNames.isEmpty()) {
                            if (appliedFiltersSet.isNotEmpty()) {
                                // For example, three applied rows before and none rendered now
                                // give index 3.
                                appliedFiltersSet.size
                            } else {
                                1
                            }
                        } else {
                            // For example, two applied rendered rows give index 3, so the type row
                            // follows the counter and the first two option rows.
                            renderedFilterNames.size + 1
                        }
                    }
            }
        }

        return buildList {
            add(filtersCounterRowItem)
            addAll(retFilters)
            if (typeFilterPosition != -1) {
                // The insert shifts the later rows right; an index greater than the list size
                // makes add throw IndexOutOfBoundsException.
                add(typeFilterPosition, typeFilter)
            }
        }
    }
}
