/*
 * Builds the ordered list of filter rows for a search screen. It takes the search's category (or
 * the all-categories id) and ad type, fetches the base filters and turns them into rows through
 * the result builder, then adds fixed location, category and ad-type rows around them. A remote
 * toggle can supply a list of main filter URIs for the category and ad type pair, and when it is
 * enabled that list drives a final re-sort.
 */
package it.subito.selvora.impl.usecase

import ads.labels.FilterOptionFiltersRowItem
import ads.labels.LocationOptionFiltersRowItem
import ads.labels.ResultBuilder
import ads.labels.FilterRowItem
import ads.labels.UriOptionFiltersRowItem
import ads2.AdLabels
import ads2.Category2
import app.category2.CategoryNames
import it.subito.selvora.impl.R
import app.search.AdFiltersUseCase
import app.search.AdSearchUseCase
import feature.toggles.FeatureFlags
import search3.LocationFormatter
import toggles.listing.FiltersOrderOverrideConfigToggle
import resources.ResourcesProvider

class GetSelvoRaUseCaseImpl(
    private val getBaseFiltersUseCase: AdSearchUseCase,
    private val getFormattedLocationUseCase: LocationFormatter,
    private val relatedFiltersMapper: ResultBuilder,
    private val resourcesProvider: ResourcesProvider,
    private val filtersOrderOverrideConfigToggle: FiltersOrderOverrideConfigToggle,
) : AdFiltersUseCase {

    override suspend fun process(input: AdFiltersUseCase.Input): List<FilterRowItem> {
        val argument = input
        val search = argument.adSearch
        // With no first category, the all-categories id is used, so the config lookup and both
        // labels still get a category.
        val category = search.firstCategory ?: Category2.TUTTE_LE_CATEGORIE.id
        val type = search.adType

        val config = FeatureFlags.currentValue(filtersOrderOverrideConfigToggle)
        // The first configuration that matches both category and ad type wins; if none matches,
        // the URI list is empty and no override applies.
        val currentConfig = config.configurations.find {
            it.category == category && it.adType == type
        }
        val orderedFilters = currentConfig?.mainFiltersUris.orEmpty()
        val isEnabled = config.enabled

        val filters = getBaseFiltersUseCase.process(
            AdSearchUseCase.Input(search, argument.searchSource)
        )
        val results = relatedFiltersMapper.buildResults(category, type, filters, search.searchFilters)

        val categoryFilter = UriOptionFiltersRowItem(
            label = resourcesProvider.getString(R.string.xandroid_filters_category_caption),
            subLabel = CategoryNames.getCategoryName(category).orEmpty(),
            uri = "/category",
            value = category
        )
        val typeFilter = UriOptionFiltersRowItem(
            label = resourcesProvider.getString(R.string.xandroid_filter_adtype_caption),
            subLabel = AdLabels.labelFor(category, type).orEmpty(),
            uri = "/type",
            value = type
        )
        val locationFilter = LocationOptionFiltersRowItem(
            label = resourcesProvider.getString(R.string.filter_location),
            subLabel = getFormattedLocationUseCase.render(search.location),
            location = search.location
        )

        // Every result is cast to FilterOptionFiltersRowItem, then split so rows whose filterName
        // is "/item_shippable" go into shippable and the rest keep their order.
        val (shippable, rest) = results
            .map { it as FilterOptionFiltersRowItem }
            .partition { it.filterName == "/item_shippable" }

        // Default order is location, shippable rows, category, ad type, then the remaining rows.
        // For example, results [price, shippable, condition] give [location, shippable, category,
        // type, price, condition].
        val sorted = buildList<FilterRowItem> {
            add(locationFilter)
            addAll(shippable)
            add(categoryFilter)
            add(typeFilter)
            addAll(rest)
        }

        // The override comparator is used only when the toggle is enabled and the matched URI list
        // is non-empty; in every other case the default order is returned unchanged.
        return if (!isEnabled || orderedFilters.isEmpty()) {
            sorted
        } else {
            @Suppress("UNCHECKED_CAST")
            sorted.sortedWith(ItemOrderComparator<FilterRowItem>(this, orderedFilters, sorted) as Comparator<FilterRowItem>)
        }
    }
}
