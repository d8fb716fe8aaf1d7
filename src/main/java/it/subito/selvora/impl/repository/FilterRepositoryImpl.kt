/*
 * Builds selectable rows for list and range filters from category feed data, and reuses lists
 * already held in the item store when there are any. getFilterValues fetches the raw model and
 * turns any failure into one generic error. buildFilterList then converts that model into rows
 * through toFilterOptions and mapToRow. markSelectedValue and markSelectedValues flag the chosen
 * rows on mapped copies, so a saved list is always the built list with no selection applied.
 * fetchFilters serves min/max range pairs and fetchFilteredValues serves single lists.
 * fetchOptions uses both to decide whether a filter has anything to show.
 */
package it.subito.selvora.impl.repository

import ads.labels.AnySelectionItem
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import app.api.CategoryFeedApi
import app.core.Either
import app.error2.ErrorType
import app.error2.FilterValueListNetworkModel
import app.error2.FilterValueNetworkModel
import app.error2.NetworkFilterSource
import app.filters.FlagFilter
import app.filters.LabelledItem
import app.filters.ListFilter
import app.filters.RangeFilter
import category.ItemStore
import it.subito.arrow.utils.asyncZip

/**
 * Serves filter values from the item store first and falls back to the category feed, saving each
 * fetched list that holds a value under its category and datasource.
 */
internal class FilterRepositoryImpl(
    private val filterService: CategoryFeedApi,
    private val filtersLocalDataSource: ItemStore
) : NetworkFilterSource {

    /**
     * @param filterValues list of filters
     * @param withWeight true if only the filter values with a weight must be kept. Not all filters have weight.
     * @return the filter list. If the filter has a top list, then the filter list is
     * composed of: top filters, all values.
     */
    /** A weighted list always starts with its any-selection row, so only a value row counts. */
    private fun List<RowItem>.hasValues(): Boolean = any { row -> row is FilterSelectionItem }

    /**
     * Orders rows as: optional any-selection row, then top values, then the other values, with
     * headers only when both value groups are non-empty. For example, weighted top [a, b] and
     * values [c] give Any, "top", a, b, "all", c. If there are top values but no other values, the
     * result is Any, a, b with no headers.
     */
    private fun buildFilterList(
        filterValues: FilterValueListNetworkModel,
        withWeight: Boolean
    ): List<RowItem> {
        // Header decisions use the rows that survive mapToRow, not the raw network list sizes, so
        // a list whose entries are all invalid counts as empty.
        val topValues = toFilterOptions(filterValues.topValues, withWeight)
        val values = toFilterOptions(filterValues.values, withWeight)
        val hasTopList = topValues.isNotEmpty() && values.isNotEmpty()
        return buildList {
            // adds the any-selection option if the values must have a weight.
            if (withWeight) {
                // Starts unselected; markSelectedValue and markSelectedValues rebuild this row
                // with the real selection state.
                val anySelectionItem = AnySelectionItem(false)
                add(anySelectionItem)
            }

            // adds the top list.
            if (hasTopList) {
                add(HeaderSelectionItem("top"))
            }
            addAll(topValues)

            // adds the remaining items, under an "all" header if the top list exists.
            if (hasTopList) {
                add(HeaderSelectionItem("all"))
            }
            addAll(values)
        }
    }

    /**
     * Loads filter values from the network.
     * @param datasource value to load filter values.
     * @param category of the search.
     * @return either an error or the list containing the filter values.
     */
    private suspend fun getFilterValues(
        datasource: String,
        category: String,
    ): Either<ErrorType, FilterValueListNetworkModel> {
        // The error carried by the feed is dropped, so callers only ever see GenericError.INSTANCE
        // on failure.
        return when (val either = filterService.fetchCategoryPage(datasource, category)) {
            is Either.Right -> Either.Right(either.value)
            is Either.Left -> Either.Left(ErrorType.GenericError.INSTANCE)
        }
    }

    /**
     * A null list from the network is treated the same as an empty one.
     */
    private fun toFilterOptions(list: List<FilterValueNetworkModel>?, withWeight: Boolean) =
        list?.mapNotNull { mapToRow(it, withWeight) } ?: emptyList()

    private fun mapToRow(value: FilterValueNetworkModel, mapWeight: Boolean): FilterSelectionItem? {
        val key = value.key
        val valueLabel = value.value

        // When weights are not required this is always true. For example, key "k", value "v" and a
        // null weight give null with mapWeight true, but a row with weight 0 with mapWeight false.
        val hasWeight = !mapWeight || value.weight != null
        val hasValue = key != null && valueLabel != null && hasWeight

        if (!hasValue) return null

        return FilterSelectionItem(
            id = key,
            label2 = valueLabel,
            weight = value.weight ?: 0,
            description = value.description
        )
    }

    /**
     * Single selection: the any-selection row is selected only when selectedId is null, and a
     * value row only when its id equals selectedId. An id that matches no row leaves every row
     * unselected. Header rows pass through unchanged.
     */
    private fun markSelectedValue(selectedId: String?, items: List<RowItem>): List<RowItem> =
        items.map { item ->
            when (item) {
                is AnySelectionItem -> AnySelectionItem(selectedId == null)
                is FilterSelectionItem -> item.copy(isSelected = item.id == selectedId)
                else -> item
            }
        }

    /**
     * Multi-selection: an empty selectedIds selects the any-selection row, and each value row is
     * selected when its id appears in the list.
     */
    private fun markSelectedValues(
        items: List<RowItem>,
        selectedIds: List<String>,
    ): List<RowItem> = items.map { item ->
        when (item) {
            is AnySelectionItem -> AnySelectionItem(selectedIds.isEmpty())
            is FilterSelectionItem -> item.copy(isSelected = selectedIds.contains(item.id))
            else -> item
        }
    }

    override suspend fun fetchFilters(
        category: String,
        minDatasource: String,
        selectedMinValue: String?,
        maxDatasource: String,
        selectedMaxValue: String?,
    ): Either<ErrorType, Pair<List<RowItem>, List<RowItem>>> {
        // With one datasource, both sides come from a single lookup or fetch. The same list is
        // then marked twice, once for each selected value.
        val sameDatasource = minDatasource == maxDatasource

        if (sameDatasource) {
            // loads data from the local data source.
            val items: List<RowItem>? =
                filtersLocalDataSource.findItems(category = category, datasource = minDatasource)
            // A stored list returns without any network call.
            if (items != null) {
                return Either.Right(
                    Pair(
                        first = markSelectedValue(selectedMinValue, items),
                        second = markSelectedValue(selectedMaxValue, items)
                    )
                )
            }

            val response = getFilterValues(minDatasource, category)
            return when (response) {
                is Either.Right -> {
                    val minValues = response.value
                    // Range lists are weighted, so each one starts with an any-selection row and
                    // drops values that have no weight.
                    val minList = buildFilterList(minValues, true)
                    // Lists without values are not saved, so the next call fetches again instead of
                    // serving an empty cache.
                    if (minList.hasValues()) {
                        filtersLocalDataSource.save(
                            items = minList,
                            category = category,
                            datasource = minDatasource
                        )
                    }
                    Either.Right(
                        Pair(
                            first = markSelectedValue(selectedMinValue, minList),
                            second = markSelectedValue(selectedMaxValue, minList)
                        )
                    )
                }

                is Either.Left -> {
                    Either.Left(response.value)
                }
            }
        } else {
            val minItems: List<RowItem>? =
                filtersLocalDataSource.findItems(category = category, datasource = minDatasource)
            val maxItems: List<RowItem>? =
                filtersLocalDataSource.findItems(category = category, datasource = maxDatasource)

            // Both stored lists are needed; if either one is missing, both datasources are fetched
            // again.
            if (minItems != null && maxItems != null) {
                return Either.Right(
                    Pair(
                        first = markSelectedValue(selectedMinValue, minItems),
                        second = markSelectedValue(selectedMaxValue, maxItems)
                    )
                )
            }

            // Only a Right holding both models is unpacked; a Left returns its error and nothing
            // is saved.
            val response = asyncZip(
                f1 = { getFilterValues(minDatasource, category) },
                f2 = { getFilterValues(maxDatasource, category) },
            )

            return when (response) {
                is Either.Right -> {
                    val (minValues, maxValues) = response.value
                    val minList = buildFilterList(minValues, true)
                    if (minList.hasValues()) {
                        filtersLocalDataSource.save(
                            items = minList,
                            category = category,
                            datasource = minDatasource
                        )
                    }
                    // The max list is saved on its own, so one side can be stored even when the
                    // other has no values.
                    val maxList = buildFilterList(maxValues, true)
                    if (maxList.hasValues()) {
                        filtersLocalDataSource.save(
                            items = maxList,
                            category = category,
                            datasource = maxDatasource
                        )
                    }
                    Either.Right(
                        Pair(
                            first = markSelectedValue(selectedMinValue, minList),
                            second = markSelectedValue(selectedMaxValue, maxList)
                        )
                    )
                }

                is Either.Left -> {
                    Either.Left(response.value)
                }
            }
        }
    }

    override suspend fun fetchOptions(
        filter: LabelledItem,
        category: String,
    ): Boolean {
        // FlagFilter returns true straight away with no lookup. The other filter types answer by
        // loading their lists, which can also fill the item store as a side effect.
        return when (filter) {
            is FlagFilter -> {
                true
            }

            is ListFilter -> {
                val response = fetchFilteredValues(filter.datasource, category, listOf())
                when (response) {
                    is Either.Left -> false
                    is Either.Right -> response.value.isNotEmpty()
                }
            }

            is RangeFilter -> {
                // Selections are passed as null because only availability matters here.
                val response = fetchFilters(
                    category = category,
                    minDatasource = filter.minimum.datasource,
                    selectedMinValue = null,
                    maxDatasource = filter.maximum.datasource,
                    selectedMaxValue = null
                )
                when (response) {
                    is Either.Left -> false
                    is Either.Right -> response.value.let {
                        // A range counts as available only when both min and max lists hold a
                        // value.
                        it.first.hasValues() &&
                                it.second.hasValues()
                    }
                }
            }
        }
    }

    override suspend fun fetchFilteredValues(
        datasource: String,
        category: String,
        values: List<String>
    ): Either<ErrorType, List<RowItem>> {
        val items: List<RowItem>? =
            filtersLocalDataSource.findItems(category = category, datasource = datasource)
        if (items != null) {
            return Either.Right(
                markSelectedValues(
                    items,
                    values
                )
            )
        }

        val response = getFilterValues(datasource, category)
        return when (response) {
            is Either.Right -> {
                val filterValues = response.value
                // Unweighted lists get no any-selection row, so the any-selection branch in
                // markSelectedValues only acts on stored lists that contain one.
                val list = buildFilterList(filterValues, false)
                // A non-empty unweighted list always holds a value row, so this check saves the
                // same lists that hasValues would.
                if (list.isNotEmpty()) {
                    filtersLocalDataSource.save(
                        items = list,
                        category = category,
                        datasource = datasource
                    )
                }
                Either.Right(
                    markSelectedValues(list, values)
                )
            }

            is Either.Left -> response
        }
    }
}
