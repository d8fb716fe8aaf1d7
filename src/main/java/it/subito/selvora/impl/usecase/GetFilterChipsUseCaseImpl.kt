/*
 * Builds the filter chips for an ad search. It resolves the category, asks CategoryLocationUseCase
 * whether shipping handling applies and what its default is, then gathers the category's filter
 * groups and, for towns with zones, one extra zone group. Each filter is walked in group order:
 * toggled-off fashion filters are dropped, list datasources get placeholders filled from the
 * selected search filters, and the filter becomes a SelectedFilter, an UnselectedFilter or
 * nothing. Only the fashion size filter calls NetworkFilterSource.
 */
package it.subito.selvora.impl.usecase

import ads.labels.FilterSource
import ads.labels.SelectedFilter
import ads.labels.UnselectedFilter
import ads.labels.UrlPlaceholders
import ads2.Category2
import app.category2.CategoryRegistry
import app.error2.NetworkFilterSource
import app.filters.CategoryFieldSchema
import app.filters.FilterGroup
import app.filters.ListFilter
import app.search.AdSearchUseCase
import app.search.CategoryLocationUseCase
import feature.toggles.FeatureFlags
import search3.ProvinceProvider
import search3.RegionHolder
import search3.SingleSearchFilter
import search3.TownHolder
import toggles.listing.FashionBrandFilterToggle
import toggles.listing.FashionSizeFilterToggle

class GetFilterChipsUseCaseImpl(
    private val defaultShippingAvailabilityUseCase: CategoryLocationUseCase,
    private val fashionBrandFilterEnabledToggle: FashionBrandFilterToggle,
    private val fashionSizeFilterEnabledToggle: FashionSizeFilterToggle,
    private val filterRepository: NetworkFilterSource,
) : AdSearchUseCase {

    /**
     * Chips keep the order of groups and of filters within each group, with the zone group last;
     * each filter yields at most one chip.
     */
    override suspend fun process(input: AdSearchUseCase.Input): List<FilterSource> {
        val adSearch = input.adSearch
        // A search without a first category is treated as all categories, for both the schema
        // lookup and the shipping check.
        val category = adSearch.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        val type = adSearch.adType
        val searchFilters = adSearch.searchFilters
        val appliedFilterLabels = searchFilters.map { it.key }
        val location = adSearch.location

        val categoryLocationOutput = defaultShippingAvailabilityUseCase.transform(
            CategoryLocationUseCase.Input(
                category,
                location,
                input.searchSource
            )
        )

        // defaultValue decides whether a supported shipping filter starts selected;
        // isValidSearchSource decides whether the shipping filter gets that special handling at
        // all.
        val searchDefaultFilterValue: Boolean = categoryLocationOutput.defaultValue
        val includeItemShippable: Boolean = categoryLocationOutput.isValidSearchSource

        val filtersByCategory = mutableListOf<FilterGroup>()
        val adTypeFilterGroups = CategoryFieldSchema.getFields(category, type)
        // A category and type with no schema fields give no groups, leaving at most the zone
        // group.
        filtersByCategory.addAll(adTypeFilterGroups.orEmpty())

        // Zone filter for towns with zones, in categories that support city zones
        CategoryRegistry.findCategoryById(category)
            ?.takeIf { it.supportsCityZones }
            ?.takeIf {
                // The location must be a town, province and region holder at once, because the
                // zone path needs all three ids.
                location is TownHolder &&
                        location is ProvinceProvider &&
                        location is RegionHolder
            }
            ?.let {
                val townLocation = location as TownHolder
                // A town without zones gives null here, so no zone group is added; otherwise the
                // path is built from the region, province and town ids in that order.
                val zones = townLocation.town
                    .takeIf { it.hasZones }
                    ?.let {
                        require(
                            location is TownHolder &&
                                    location is ProvinceProvider &&
                                    location is RegionHolder
                        )
                        "v1/geo/regions/${(location as RegionHolder).region.id}" +
                                "/cities/${(location as ProvinceProvider).province.id}" +
                                "/towns/${townLocation.town.id}/zones"
                    }
                // As the only filter of its group the zone filter sits at index 0, so it passes
                // the isFilterToShow rule.
                zones?.let {
                    FilterGroup(
                        listOf(
                            ListFilter(
                                uri = "/geo/zone",
                                datasource = it,
                                queryString = "z",
                                allowMultipleSelection = false
                            )
                        )
                    )
                }
            }
            ?.let { filtersByCategory.add(it) }

        val chips = mutableListOf<FilterSource>()
        filtersByCategory.forEach { filterGroup ->
            filterGroup.filters.forEachIndexed { index, filter ->
                if (filter.label == "/fashion/brand" &&
                    !FeatureFlags.isEnabled(fashionBrandFilterEnabledToggle)) return@forEachIndexed
                if (filter.label == "/fashion/size" &&
                    !FeatureFlags.isEnabled(fashionSizeFilterEnabledToggle)) return@forEachIndexed

                var isEligible = false
                var renderedFilter = filter
                if (filter is ListFilter) {
                    // Fill the datasource placeholders with the values of the selected search filters
                    val placeholders = UrlPlaceholders.extractPlaceholders(filter.datasource)
                    if (placeholders.isNotEmpty()) {
                        // Only placeholders matching the key of a selected SingleSearchFilter are
                        // kept; a search filter of another kind with that key counts as unmatched.
                        val groupedFilters = placeholders.mapNotNull { key ->
                            searchFilters
                                .find { adSearchFilter -> adSearchFilter.key == key }
                                as? SingleSearchFilter
                        }

                        val groupedFiltersKeyValues = groupedFilters
                            .associate { it.key to it.value.id }
                        // Eligible only when every placeholder found a selection: two placeholders
                        // with one match leave it ineligible, though the matched one is still
                        // substituted.
                        isEligible = placeholders.size == groupedFiltersKeyValues.size
                        // Each match replaces its {key} token with the selected value's id, so a
                        // datasource ending in {brand} with brand id 12 ends in 12.
                        val renderedDatasource = groupedFiltersKeyValues
                            .entries
                            .fold(filter.datasource) { url, selection ->
                                url.replace(
                                    oldValue = "{${selection.key}}",
                                    newValue = selection.value
                                )
                            }

                        renderedFilter = filter.copy(datasource = renderedDatasource)
                    }
                }

                // An unapplied filter is offered when it heads its group, or when it is not a list
                // filter and the filter before it is applied; list filters past index 0 rely on
                // isEligible instead.
                val isFilterToShow = index == 0 ||
                        (renderedFilter !is ListFilter &&
                                appliedFilterLabels.contains(
                                    filterGroup.filters[index - 1].label
                                ))
                // When the search source is not valid for shipping, /item_shippable falls through
                // to the ordinary selected or unselected rules.
                val supportedShippingFilterToShow = renderedFilter.label == "/item_shippable" &&
                        includeItemShippable

                // A supported shipping filter with a true default is selected whether or not the
                // search applies it.
                if (supportedShippingFilterToShow && searchDefaultFilterValue) {
                    chips.add(
                        SelectedFilter(
                            filter = renderedFilter,
                            related = takeLastValues(filterGroup, index)
                        )
                    )
                } else if (!supportedShippingFilterToShow || searchDefaultFilterValue) {
                    // Reached only for filters other than a supported shipping filter, since that
                    // filter goes to the branch above or to the last branch.
                    if (renderedFilter.label == "/fashion/size") {
                        // The size filter gets a chip only when the network source answers true; a
                        // false answer drops it even when applied.
                        val isSelected = filterRepository.fetchOptions(
                            labelledItem = renderedFilter,
                            categoryId = category
                        )
                        if (isSelected) {
                            // Applied filters become selected; unapplied ones appear only if shown
                            // or eligible, otherwise they produce no chip.
                            if (appliedFilterLabels.contains(renderedFilter.label)) {
                                chips.add(
                                    SelectedFilter(
                                        filter = renderedFilter,
                                        related = takeLastValues(filterGroup, index)
                                    )
                                )
                            } else if (isFilterToShow || isEligible) {
                                chips.add(
                                    UnselectedFilter(
                                        filter = renderedFilter,
                                        related = takeLastValues(filterGroup, index)
                                    )
                                )
                            }
                        }
                    } else {
                        if (appliedFilterLabels.contains(renderedFilter.label)) {
                            chips.add(
                                SelectedFilter(
                                    filter = renderedFilter,
                                    related = takeLastValues(filterGroup, index)
                                )
                            )
                        } else if (isFilterToShow || isEligible) {
                            chips.add(
                                UnselectedFilter(
                                    filter = renderedFilter,
                                    related = takeLastValues(filterGroup, index)
                                )
                            )
                        }
                    }
                } else {
                    // A supported shipping filter with a false default is always unselected, even
                    // if the search applies it.
                    chips.add(
                        UnselectedFilter(
                            filter = renderedFilter,
                            related = takeLastValues(filterGroup, index)
                        )
                    )
                }
            }
        }

        return chips
    }

    /**
     * Returns the labels from offset to the end of the group, the filter itself included: with
     * three filters and offset 1, takeLast(2) gives the second and third labels.
     */
    private fun takeLastValues(group: FilterGroup, offset: Int): List<String> {
        return group.filters
            .takeLast(group.filters.size - offset)
            .map { it.label }
    }
}
