/*
 * Holds the state of a multiple-selection filter sheet: it loads options on creation, turns each
 * view intent into a new view state through an MVI store, and emits the chosen values as a
 * fragment result on apply. The full option list lives in selections, while viewState.options
 * holds the subset that matches the current query. Item clicks and resets rewrite selections and
 * then rebuild the visible list from it. Loading and query clearing are handed to
 * FilterValuesLoader and ClearQueryHandler, which receive this instance. Dismiss and apply each
 * send tracking events, and applying stops later dismissals from being tracked.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.search2.ControlState
import analytics.filters.FilterSheetApplyEvent
import analytics.filters.FilterSheetCloseEvent
import app.error2.NetworkFilterSource
import app.tracking.event.Tracker2
import app.tracking.search.ApplyFilterEvent
import app.tracking.search.SearchCloseEvent
import feature.toggles.HoustonTracker
import ads.labels.FilterSelectionItem
import ads.labels.HeaderSelectionItem
import ads.labels.RowItem
import it.subito.selvora.api.bottomsheet.FilterSelection
import kotlinx.coroutines.launch
import search.SearchMode

@StabilityInferred(parameters = 0)
internal class MultipleSelectionModelImpl(
    internal val category: String,
    internal val datasource: String,
    private val filterOrigin: SearchMode,
    isFilterable: Boolean,
    internal val selectedIds: List<String>,
    private val uri: String,
    internal val filterRepository: NetworkFilterSource,
    private val houstonTracker: HoustonTracker,
    private val searchTrackingInfoProvider: ControlState,
    private val tracker: Tracker2
) : ViewModel(), MultipleSelectionViewModel {

    /**
     * The initial state sets only isFilterable; every other field keeps its
     * MultipleSelectionViewState default.
     */
    private val store = MviModelImpl<MultipleSelectionViewState, MultipleSelectionEvent, MultipleSelectionViewIntent>(
        MultipleSelectionViewState(
            isFilterable = isFilterable
        ),
        false
    )

    override val sideEffectLiveData get() = store.sideEffectLiveData
    override val viewIntentObserver: Observer<OneShotValue<MultipleSelectionViewIntent>> =
        Observer { intent -> handleIntent(intent) }
    override val viewStateSource get() = store.viewStateSource
    val viewState: MultipleSelectionViewState get() = store.viewState

    // Turned off once the filter is applied, so the following dismissal is not tracked as a close.
    private var dismissTrackingEnabled = true

    /**
     * This is the full option list, headers included, with selection flags. Within this class it
     * is only replaced by mapped copies of itself, so a query never shrinks it, and toggles and
     * apply read from here.
     */
    internal val selections: ArrayList<RowItem> = ArrayList()

    init {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            FilterValuesLoader(this@MultipleSelectionModelImpl).load()
        }
    }

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onDestroy() = Unit

    private fun handleIntent(intent: OneShotValue<MultipleSelectionViewIntent>) {
        // A null from consume() ends handling with no state change.
        when (val consumedIntent = intent.consume() ?: return) {

            is MultipleSelectionViewIntent.OnFiltersListScroll -> {
                // The shadow shows until the last option is visible. For example, with 10 options
                // a visible index of 7 gives true and 9 gives false.
                val showBottomShadow =
                    consumedIntent.lastItemVisibleIndex != viewState.options.lastIndex
                updateViewState(viewState.copy(showBottomShadow = showBottomShadow))
            }

            is MultipleSelectionViewIntent.OnQueryChange -> {
                val query = consumedIntent.newQuery
                // The filter runs against the full selections rather than the current options, so
                // widening the query brings hidden items back.
                updateViewState(
                    viewState.copy(
                        query = query,
                        options = filterByQuery(query, selections)
                    )
                )
            }

            MultipleSelectionViewIntent.ClearQueryClick -> {
                viewModelScope.launch {
                    ClearQueryHandler(this@MultipleSelectionModelImpl).handleClearQueryClick()
                }
            }

            is MultipleSelectionViewIntent.ItemClick -> {
                val newSelectionId = consumedIntent.newSelectionId

                // Toggle isSelected flag
                val newSelections = selections.map { row ->
                    if (row.label == newSelectionId && row is FilterSelectionItem) {
                        row.copy(
                            isSelected = !row.isSelected()
                        )
                    } else {
                        row
                    }
                }

                // Reset stays enabled while any row is selected, including rows the query
                // currently hides.
                val isResetEnabled = newSelections.any { it.isSelected() }
                val filteredSelections = filterByQuery(viewState.query, newSelections)

                updateViewState(
                    viewState.copy(
                        isResetEnabled = isResetEnabled,
                        options = filteredSelections
                    )
                )
                selections.clear()
                selections.addAll(newSelections)
            }

            MultipleSelectionViewIntent.Reset -> {
                val newSelections = selections.map { row ->
                    if (row is FilterSelectionItem) {
                        row.copy(
                            isSelected = false
                        )
                    } else {
                        row
                    }
                }

                // Reset also clears the query, so the sheet shows the whole list again, headers
                // included.
                updateViewState(viewState.copy(query = "", options = newSelections, isResetEnabled = false))
                selections.clear()
                selections.addAll(newSelections)
            }

            MultipleSelectionViewIntent.RetryFetchingData -> {
                // Apply and reset are disabled and loading is shown before the reload starts.
                updateViewState(
                    viewState.copy(
                        isApplyEnabled = false,
                        isLoading = true,
                        isResetEnabled = false
                    )
                )
                viewModelScope.launch {
                    FilterValuesLoader(this@MultipleSelectionModelImpl).load()
                }
            }

            MultipleSelectionViewIntent.DismissSheet -> {
                // This stays true until ApplyFilter runs; after that, dismissing sends no close
                // events.
                if (dismissTrackingEnabled) {
                    tracker.track(
                        SearchCloseEvent(
                            searchTrackingInfo = searchTrackingInfoProvider.get(),
                            origin = filterOrigin,
                            label = uri
                        )
                    )
                    tracker.track(
                        FilterSheetCloseEvent(
                            origin = filterOrigin,
                            label = uri
                        )
                    )
                }
            }

            MultipleSelectionViewIntent.ApplyFilter -> {
                // Hide dismiss tracking.
                dismissTrackingEnabled = false

                // Only selected FilterSelectionItem rows are kept. A null label becomes an empty
                // string, with label2 passed alongside it.
                val applySelections = selections
                    .filter { it.isSelected() }
                    .mapNotNull { row ->
                        (row as? FilterSelectionItem)?.let {
                            FilterSelection(
                                it.label ?: "",
                                it.label2
                            )
                        }
                    }

                houstonTracker.trackImpression("subito_filters_apply")
                tracker.track(
                    event = ApplyFilterEvent(
                        searchTrackingInfo = searchTrackingInfoProvider.get(),
                        origin = filterOrigin,
                        uri = uri,
                        values = applySelections.map { it.id }
                    )
                )
                tracker.track(
                    FilterSheetApplyEvent(origin = filterOrigin, category = category, uri = uri)
                )

                // The selections are copied into a new ArrayList, so the result does not share the
                // list built above.
                store.emitSideEffect(MultipleSelectionEvent.SetFragmentResult(ArrayList(applySelections)))
            }
        }
    }

    fun updateViewState(viewState:  MultipleSelectionViewState) {
        store.setViewState(viewState)
    }


    private fun filterByQuery(query: String, options: List<RowItem>): List<RowItem> {
        // A blank or whitespace-only query returns the list unchanged, headers included.
        return if (query.trim().isEmpty()) {
            options
        } else {
            // Only search the items from the last header on; the header itself is filtered out below.
            val indexOfLastHeader = options.indexOfLast { it is HeaderSelectionItem }
            // For example, [Header A, x, y, Header B, z] with query "z" searches only [Header B,
            // z]. Items before the last header can never match.
            val itemsWithNoHeader = if (indexOfLastHeader != -1) {
                options.subList(indexOfLastHeader, options.size)
            } else {
                options
            }
            // Matching is a case-insensitive prefix test on label2 using the untrimmed query, so
            // "ab " does not match "abc".
            itemsWithNoHeader
                .filter { item ->
                    item is FilterSelectionItem &&
                            item.label2.startsWith(query, ignoreCase = true)
                }
        }
    }
}
