/*
 * Turns related filters into row items for a filter list. Each filter is matched against the
 * current search filters to find its selected values and a summary text. For each element it casts
 * to FilterSource and finds the AdSearchFilter whose key equals the filter's label. It then
 * collects the selected FilterValues according to the filter kind, reads the new badge and
 * description from the descriptions toggle, and formats the sublabel from string resources. Output
 * keeps the order of relatedFilters.
 */
package it.subito.selvora.impl

import ads.labels.lookupHint
import ads.labels.lookupLabel
import ads.labels.FilterOptionFiltersRowItem
import ads.labels.FilterSource
import ads.labels.ResultBuilder
import ads.labels.SelectedFilter
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import resources.ResourcesProvider
import app.toggles.filters.FiltersDescriptionsToggle
import feature.toggles.FeatureFlags
import search3.BooleanSearchFilter
import search3.FilterValue
import search3.AdSearchFilter
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

internal class SearchFiltersMapper(
    private val resourcesProvider: ResourcesProvider,
    private val descriptionsToggle: FiltersDescriptionsToggle,
) : ResultBuilder {

    override fun buildResults(
        category: String,
        adType: String,
        relatedFilters: List<*>,
        searchFilters: List<*>,
    ): ArrayList<FilterOptionFiltersRowItem> = ArrayList(relatedFilters.map {
        // Each element must be a FilterSource; any other type throws ClassCastException.
        it as FilterSource
        val filterState = it.filterState

        val filterUri = filterState.label
        // Only SelectedFilter entries are marked applied, and every branch that yields values
        // requires this, so unselected filters get an empty list.
        val isFilterSelected = it is SelectedFilter
        // Search entries that are not AdSearchFilter are ignored, and when several keys match, the
        // first one wins.
        val correspondingSelectedConfig =
            searchFilters.filterIsInstance<AdSearchFilter>().find { searchFilter -> searchFilter.key == filterUri }
        val selectedFilterValues: List<FilterValue?> = if (
            filterState is ListFilter &&
            isFilterSelected &&
            correspondingSelectedConfig != null
        ) {
            // A boolean selection becomes one value whose id and display text are "true" or
            // "false"; a range keeps only the ends that are set.
            when (correspondingSelectedConfig) {
                is SingleSearchFilter -> listOf(correspondingSelectedConfig.value)
                is MultipleSearchFilter -> correspondingSelectedConfig.values
                is BooleanSearchFilter -> listOf(
                    FilterValue(
                        id = correspondingSelectedConfig.isSelected.toString(),
                        displayValue = correspondingSelectedConfig.isSelected.toString(),
                        queryString = correspondingSelectedConfig.queryString,
                    )
                )

                is RangeSearchFilter -> listOfNotNull(
                    correspondingSelectedConfig.minFilterValue,
                    correspondingSelectedConfig.maxFilterValue,
                )
            }
        } else if (
            filterState is RangeFilter &&
            isFilterSelected &&
            correspondingSelectedConfig is RangeSearchFilter
        ) {
            // Unlike the list case, both ends are kept even when null, so index 0 is always the
            // min and index 1 the max.
            listOf(
                correspondingSelectedConfig.minFilterValue,
                correspondingSelectedConfig.maxFilterValue,
            )
        } else {
            listOf()
        }

        // When no toggle entry has this filter's uri, the new badge stays off.
        val isNew = FeatureFlags.evaluate(descriptionsToggle).firstOrNull { filter ->
            filter.uri == filterState.label
        }?.showBadgeNew ?: false

        // A missing label becomes an empty string.
        val filterLabel = lookupLabel(category, adType, filterUri).orEmpty()

        // Flag filters show the looked-up hint; whatever the branch yields is passed through
        // orEmpty().trim(), so a missing hint becomes an empty sublabel.
        val value = when (filterState) {
            is ListFilter -> when {
                // For example, values [Red] show "Red", while [Red, Blue] pass the count 2 into
                // filters_selected_values_format.
                selectedFilterValues.isEmpty() -> resourcesProvider.getString(R.string.cmn_any_value)

                selectedFilterValues.size == 1 -> {
                    selectedFilterValues.first()!!.displayValue
                }

                else -> resourcesProvider.getFormattedString(
                    R.string.filters_selected_values_format,
                    selectedFilterValues.size
                )
            }

            is RangeFilter -> with(selectedFilterValues) {
                val from = getOrNull(0)
                val to = getOrNull(1)
                when {
                    // The last format argument is always an empty string; for example, min 1000
                    // and max 5000 fill the two value placeholders.
                    from != null && to != null -> resourcesProvider.getFormattedString(
                        R.string.filter_description_min_max_with_units,
                        from.displayValue,
                        to.displayValue,
                        ""
                    )

                    from != null && to == null -> resourcesProvider.getFormattedString(
                        R.string.filter_description_min_with_units,
                        from.displayValue,
                        ""
                    )

                    from == null && to != null -> resourcesProvider.getFormattedString(
                        R.string.filter_description_max_with_units,
                        to.displayValue,
                        ""
                    )

                    else -> resourcesProvider.getString(R.string.cmn_any_value)
                }
            }

            is FlagFilter ->
                lookupHint(category, adType, filterUri)
        }.orEmpty().trim()

        // The toggle is evaluated again here; the description is null when no entry matches the
        // filter's uri.
        val description = FeatureFlags.evaluate(descriptionsToggle).firstOrNull { filter ->
            filter.uri == filterState.label
        }?.description

        // The row's group comes from the source's labels, and values holds the same list used to
        // build the sublabel.
        FilterOptionFiltersRowItem(
            isApplied = isFilterSelected,
            isNew = isNew,
            label = filterLabel,
            subLabel = value,
            filter = filterState,
            values = selectedFilterValues,
            group = it.labels,
            description = description,
        )
    })
}
