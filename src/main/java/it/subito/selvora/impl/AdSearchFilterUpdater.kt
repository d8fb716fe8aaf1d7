/*
 * Builds an updated AdSearch after the user changes one filter row. Each update method builds one
 * search filter of the matching kind (boolean, multiple, range or single) from the row and the
 * selection. It places that filter first, then appends the existing search filters whose key is
 * not in the row's group, keeping their order. Empty or null selections go to removeFilters, which
 * only drops the group's keys. The result is returned through adSearch.copy with the new filter
 * list.
 */
package it.subito.selvora.impl

import ads.labels.FilterOptionFiltersRowItem
import it.subito.selvora.api.bottomsheet.FilterSelection
import app.filters.FlagFilter
import app.filters.ListFilter
import app.filters.RangeFilter
import search3.AdSearch
import search3.BooleanSearchFilter
import search3.FilterValue
import search3.MultipleSearchFilter
import search3.RangeSearchFilter
import search3.SingleSearchFilter

class AdSearchFilterUpdater {

    /**
     * Works as a toggle. If the row is not applied, a selected BooleanSearchFilter is added. If it
     * is already applied, nothing is added and the group's filters are removed, so the flag turns
     * off. The row's filter must be a FlagFilter, or the cast throws ClassCastException.
     */
    fun updateWithFlag(currentFilter: FilterOptionFiltersRowItem, adSearch: AdSearch): AdSearch {
        val searchFilters = buildList {
            if (!currentFilter.isApplied) {
                add(
                    BooleanSearchFilter(
                        uri = currentFilter.filterName,
                        isSelected = true,
                        queryString = (currentFilter.filter as FlagFilter).queryString,
                    )
                )
            }
            addAll(
                adSearch.searchFilters.filter { !currentFilter.group.contains(it.key) }
            )
        }

        return adSearch.copy(searchFilters = searchFilters)
    }

    fun updateWithList(
        currentFilter: FilterOptionFiltersRowItem,
        adSearch: AdSearch,
        selected: List<FilterSelection>,
    ): AdSearch {
        if (selected.isEmpty()) {
            return removeFilters(currentFilter, adSearch)
        }

        // Cast is needed for the shared queryString. It throws ClassCastException unless the row
        // holds a ListFilter.
        val listFilter = currentFilter.filter as ListFilter
        val searchFilters = buildList {
            // A new filter is added only when the row is not applied or its values differ from the
            // selection. Example: the row is applied with [A, B] and [A, B] is selected again.
            // Nothing is added, the group is stripped, and the filter ends up removed.
            if (
                !currentFilter.isApplied || (
                    selected.isNotEmpty() &&
                    currentFilter.values != selected
                    )
            ) {
                add(
                    element = MultipleSearchFilter(
                        uri = currentFilter.filterName,
                        values = selected.map { selection ->
                            FilterValue(
                                id = selection.id,
                                displayValue = selection.value,
                                queryString = listFilter.queryString,
                            )
                        }
                    )
                )
            }
            addAll(
                adSearch.searchFilters.filter { !currentFilter.group.contains(it.key) }
            )
        }

        return adSearch.copy(searchFilters = searchFilters)
    }

    fun updateWithRange(
        currentFilter: FilterOptionFiltersRowItem,
        adSearch: AdSearch,
        minimumSelection: FilterSelection?,
        maximumSelection: FilterSelection?,
    ): AdSearch {
        // One bound is enough to keep the range. A null side becomes a null FilterValue, which
        // leaves that end open.
        if (minimumSelection == null && maximumSelection == null) {
            return removeFilters(currentFilter, adSearch)
        }

        // Each bound takes its queryString from its own minimum or maximum sub-filter. The cast
        // throws unless the row holds a RangeFilter.
        val rangeFilter = currentFilter.filter as RangeFilter
        val searchFilters = buildList {
            // Compares the row's values with [min, max] positionally. An applied row resubmitted
            // with the same pair is removed rather than re-added.
            if (
                !currentFilter.isApplied ||
                currentFilter.values != listOf(minimumSelection, maximumSelection)
            ) {
                add(
                    element = RangeSearchFilter(
                        uri = currentFilter.filterName,
                        minFilterValue = minimumSelection?.let { selection ->
                            FilterValue(
                                id = selection.id,
                                displayValue = selection.value,
                                queryString = rangeFilter.minimum.queryString,
                            )
                        },
                        maxFilterValue = maximumSelection?.let { selection ->
                            FilterValue(
                                id = selection.id,
                                displayValue = selection.value,
                                queryString = rangeFilter.maximum.queryString,
                            )
                        },
                    )
                )
            }

            addAll(
                adSearch.searchFilters.filter { !currentFilter.group.contains(it.key) }
            )
        }

        return adSearch.copy(searchFilters = searchFilters)
    }

    fun updateWithSelection(
        currentFilter: FilterOptionFiltersRowItem,
        adSearch: AdSearch,
        selection: FilterSelection?,
    ): AdSearch {
        if (selection == null) {
            return removeFilters(currentFilter, adSearch)
        }

        // Unlike the other updates, this one does not check isApplied. A non-null selection always
        // replaces the group with one SingleSearchFilter.
        val searchFilters = buildList {
            add(
                element = SingleSearchFilter(
                    uri = currentFilter.filterName,
                    value = FilterValue(
                        id = selection.id,
                        displayValue = selection.value,
                        queryString = (currentFilter.filter as ListFilter).queryString,
                    )
                )
            )
            addAll(
                adSearch.searchFilters.filter { !currentFilter.group.contains(it.key) }
            )
        }

        return adSearch.copy(searchFilters = searchFilters)
    }

    fun removeFilters(
        currentDeselectedFilter: FilterOptionFiltersRowItem,
        adSearch: AdSearch,
    ): AdSearch {
        return adSearch.copy(
            searchFilters = adSearch.searchFilters.filter {
                // Filters are matched by key against the row's whole group, not only its own
                // filterName. If no key matches, the filter list keeps the same contents.
                !currentDeselectedFilter.group.contains(it.key)
            }
        )
    }
}
