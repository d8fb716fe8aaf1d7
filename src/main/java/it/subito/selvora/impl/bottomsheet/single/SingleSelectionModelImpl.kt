/*
 * Drives a single-choice filter bottom sheet. It loads the options, building the "/type" list
 * locally and fetching every other list through filterRepository, and keeps the full list with its
 * selection flags in selectedFilters. It turns each view intent into a new view state held by an
 * MviModelImpl store. Query changes only narrow what is shown, while clicks and resets rewrite
 * selectedFilters. Applying tracks events and emits a SetFragmentResult side effect with the
 * chosen item; lifecycle calls are forwarded to the store.
 */
package it.subito.selvora.impl.bottomsheet.single

import ads.labels.AnySelectionItem
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import ads2.AdLabels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category2.CategoryRegistry
import app.error2.ErrorType
import app.error2.NetworkFilterSource
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.search2.ControlState
import app.tracking.event.Tracker2
import app.tracking.search.ApplyFilterEvent
import app.tracking.search.SearchCloseEvent
import analytics.filters.FilterSheetApplyEvent
import analytics.filters.FilterSheetCloseEvent
import feature.toggles.HoustonTracker
import it.subito.selvora.api.bottomsheet.FilterSelection
import kotlinx.coroutines.launch
import search.SearchMode

internal class SingleSelectionModelImpl(
    private val adType: String,
    private val category: String,
    private val datasource: String,
    private val filterOrigin: SearchMode,
    spinnerIsEnabled: Boolean,
    private val initialSelectionId: String?,
    private val uri: String,
    private val filterRepository: NetworkFilterSource,
    private val houstonTracker: HoustonTracker,
    private val searchTrackingInfoProvider: ControlState,
    private val tracker: Tracker2,
) : ViewModel(),
    SingleSelectionViewModel,
    MviViewModel<SingleSelectionViewState, SingleSelectionIntent, SingleSelectionViewIntent> {

    /**
     * The initial state only sets filterable from spinnerIsEnabled; options arrive later from
     * loadFilters.
     */
    private val store = MviModelImpl<SingleSelectionViewState, SingleSelectionIntent, SingleSelectionViewIntent>(
        SingleSelectionViewState(
            filterable = spinnerIsEnabled
        ),
        false
    )

    /**
     * Cleared by ApplyFilter so that a DismissSheet after an apply does not also track close
     * events.
     */
    private var dismissTrackingEnabled = true
    /**
     * Holds every option, selected or not, and is the source the displayed options are filtered
     * from; the view state may show only a query-matched subset of it.
     */
    internal val selectedFilters = mutableListOf<RowItem>()

    init {
        @Suppress("LeakingThis")
        loadFilters()
    }

    private fun loadFilters() {
        // The ad type filter is built locally from the category, every other filter is fetched
        if (uri == "/type") {
            // An unknown category or one without filters yields an empty list, so options are
            // empty and resetEnabled is false because indexOfFirst returns -1.
            CategoryRegistry.findCategoryOrMacro(category)
                ?.filters
                ?.map { filter ->
                    FilterSelectionItem(
                        id = filter,
                        label2 = AdLabels.labelFor(category, filter).orEmpty(),
                        isSelected = filter == adType,
                    )
                }
                .orEmpty()
                .also { filters: List<FilterSelectionItem> ->
                    selectedFilters.clear()
                    // Clearing first makes a reload replace the list instead of appending to it.
                    selectedFilters.addAll(filters)
                }
                .run {
                    // Index 0 counts as the default choice, the one Reset selects, so reset is
                    // enabled only when a later item is selected: selected at index 2 gives true,
                    // at index 0 gives false.
                    setViewState(
                        viewState.copy(
                            loading = false,
                            filterable = true,
                            options = this,
                            applyEnabled = false,
                            resetEnabled = this.indexOfFirst(FilterSelectionItem::isSelected) > 0
                        )
                    )
                }
        } else {
            // The fetch runs in viewModelScope, and fold routes a Right result to
            // handleOnFilterRetrieved and a Left to handleError.
            viewModelScope.launch {
                // The initial selection is sent as a one-element list, or as an empty list when it
                // is null.
                filterRepository.fetchFilteredValues(
                    datasource = datasource,
                    category = category,
                    values = listOfNotNull(initialSelectionId)
                ).fold(
                    ifRight = this@SingleSelectionModelImpl::handleOnFilterRetrieved,
                    ifLeft = this@SingleSelectionModelImpl::handleError
                )
            }
        }
    }

    private fun handleOnFilterRetrieved(items: List<RowItem>) {
        selectedFilters.addAll(items)
        // An empty result marks the sheet as not filterable, and reset is enabled only if the
        // server already marked an item as selected.
        setViewState(
            viewState.copy(
                loading = false,
                filterable = items.isNotEmpty(),
                options = items,
                applyEnabled = false,
                resetEnabled = items.any { it.isSelected }
            )
        )
    }

    private fun handleError(
        @Suppress("UNUSED_PARAMETER")
        errorType: ErrorType
    ) {
        // The error type is ignored: loading stops, options stay as they were, and apply stays
        // enabled while reset is disabled.
        setViewState(
            viewState.copy(
                loading = false,
                applyEnabled = true,
                resetEnabled = false
            )
        )
    }

    override fun onCreate() {
        store.onCreate()
    }

    override fun onDestroy() {
        store.onDestroy()
    }

    override fun onStart() {
        store.onStart()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onPause() {
        store.onPause()
    }

    override fun onStop() {
        store.onStop()
    }

    override val viewStateSource: MutableLiveData<SingleSelectionViewState>
        get() = store.viewStateSource

    override val sideEffectLiveData
        get() = store.sideEffectLiveData

    val viewState: SingleSelectionViewState
        get() = store.viewState

    fun setViewState(viewState: SingleSelectionViewState) {
        store.setViewState(viewState)
    }

    /**
     * consume() yields each intent once; an already consumed one returns null and falls through to
     * the no-op branch.
     */
    override val viewIntentObserver = Observer<OneShotValue<SingleSelectionViewIntent>> { intent: OneShotValue<SingleSelectionViewIntent> ->
        when (val value = intent.consume()) {
            SingleSelectionViewIntent.ClearQueryClick -> {
                // Restores the full list, dropping any query filtering.
                viewModelScope.launch {
                    setViewState(
                        viewState.copy(
                            query = "",
                            options = selectedFilters
                        )
                    )
                }
            }
            SingleSelectionViewIntent.DismissSheet -> {
                if (dismissTrackingEnabled) {
                    tracker.track(SearchCloseEvent(searchTrackingInfoProvider.get(), filterOrigin, uri))
                    tracker.track(FilterSheetCloseEvent(filterOrigin, uri))
                }
            }
            SingleSelectionViewIntent.RetryFetchingData -> {
                // Shows loading and disables both buttons before the reload replaces them.
                setViewState(
                    viewState.copy(
                        loading = true,
                        applyEnabled = false,
                        resetEnabled = false
                    )
                )

                loadFilters()
            }
            SingleSelectionViewIntent.Reset -> {
                val filters =
                    if (uri == "/type") {
                        // For "/type", reset selects the first item; other lists go through
                        // updateSelection(null), which deselects every filter item.
                        selectedFilters.mapIndexed { index, item ->
                            if (item is FilterSelectionItem) {
                                item.copy(isSelected = index == 0)
                            } else {
                                item
                            }
                        }
                    } else {
                        updateSelection(null)
                    }

                setViewState(
                    viewState.copy(
                        query = "",
                        options = filters,
                        resetEnabled = false
                    )
                )

                // The full list is replaced after the state update, so later queries and clicks
                // start from the reset selection.
                selectedFilters.clear()
                selectedFilters.addAll(filters)
            }
            is SingleSelectionViewIntent.OnQueryChange -> {
                // Filtering always starts from the full list, not from the options already shown,
                // so widening the query brings items back.
                setViewState(
                    viewState.copy(
                        query = value.newQuery,
                        options = filterBySearch(value.newQuery, selectedFilters)
                    )
                )
            }
            is SingleSelectionViewIntent.ItemClick -> {
                // The click is applied to the full list, then re-filtered by the current query so
                // the visible subset stays consistent; a non-null id enables reset.
                val filters = updateSelection(value.newSelectionId)
                setViewState(
                    viewState.copy(
                        options = filterBySearch(viewState.query.orEmpty(), filters),
                        resetEnabled = value.newSelectionId != null
                    )
                )
                selectedFilters.clear()
                selectedFilters.addAll(filters)
            }
            is SingleSelectionViewIntent.OnFiltersListScroll -> {
                // Example: with 10 options, lastIndex is 9, so a last visible index of 9 hides the
                // shadow and 7 shows it.
                setViewState(
                    viewState.copy(
                        showBottomShadow = value.lastItemVisibleIndex != viewState.options.lastIndex
                    )
                )
            }
            SingleSelectionViewIntent.ApplyFilter -> {
                dismissTrackingEnabled = false
                // The selected item is looked up in the full option list, including items hidden
                // by the query. If none is selected, the result is null and the tracked id is "-".
                val item = selectedFilters.firstOrNull(RowItem::isSelected) as? FilterSelectionItem
                // No selected item, or one that is not a FilterSelectionItem, gives a null
                // selection.
                val selection = item?.run { FilterSelection(label.orEmpty(), label2) }
                houstonTracker.trackEvent("subito_filters_apply")
                tracker.track(ApplyFilterEvent(searchTrackingInfoProvider.get(), filterOrigin, uri, listOf(selection?.id ?: "-")))
                tracker.track(FilterSheetApplyEvent(filterOrigin, category, uri))
                // The result may carry null, which means nothing was selected.
                store.emitSideEffect(SingleSelectionIntent.SetFragmentResult(selection))
            }
            null -> Unit
        }
    }

    // Only the items after the last header are searched
    private fun filterBySearch(query: String, filters: List<RowItem>): List<RowItem> {
        // Whitespace-only queries return the list unchanged, but a non-blank query is matched
        // untrimmed.
        return if (query.trim().isEmpty()) {
            filters
        } else {
            val lastHeaderIndex = filters.indexOfLast { it is HeaderSelectionItem }
            val subList = if (lastHeaderIndex != -1) {
                // Example: for [HeaderA, x, HeaderB, y, z] only HeaderB, y and z are kept, and the
                // header itself is then dropped because only FilterSelectionItem entries can
                // match.
                filters.subList(lastHeaderIndex, filters.size)
            } else {
                filters
            }
            // The match is a case-insensitive substring check on label2; any item that is not a
            // FilterSelectionItem is excluded.
            subList.filter { filter ->
                (filter as? FilterSelectionItem)?.label2?.contains(query, true) ?: false
            }
        }
    }

    private fun updateSelection(newSelectionId: String?): List<RowItem> {
        return selectedFilters.map { item: RowItem ->
            when (item) {
                is AnySelectionItem -> {
                    item
                }

                is FilterSelectionItem -> {
                    // Only filter items change: the one whose id matches becomes selected and all
                    // others are cleared, so a null id deselects every filter item.
                    item.copy(isSelected = item.id == newSelectionId)
                }

                is HeaderSelectionItem -> item
                else -> item
            }
        }
    }
}
