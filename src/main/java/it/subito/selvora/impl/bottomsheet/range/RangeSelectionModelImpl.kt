/*
 * Backs the range selection sheet: it loads the min and max option lists, tracks which row of each
 * list is selected, and turns view intents into state changes, tracking events and a fragment
 * result. Loading starts at construction and again on retry; it uses one combined fetch when both
 * bounds share a datasource and two parallel fetches otherwise, then applies the preselected ids.
 * Each intent arrives through the observer, is dispatched by handleIntent, and ends in
 * updateMinSelection, updateMaxSelection or a direct state copy, all reading and writing the
 * single view state held by stateHolder.
 */
package it.subito.selvora.impl.bottomsheet.range

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.filters.FilterSheetApplyEvent
import analytics.filters.FilterSheetCloseEvent
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import app.tracking.search.ApplyFilterEvent
import app.tracking.search.SearchCloseEvent
import app.search2.ControlState
import feature.toggles.HoustonTracker
import it.subito.selvora.api.bottomsheet.FilterSelection
import ads.labels.AnySelectionItem
import ads.labels.FilterSelectionItem
import ads.labels.RowItem
import search.SearchMode
import app.error2.NetworkFilterSource
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RangeSelectionModelImpl(
    private val category: String,
    private val filterOrigin: SearchMode,
    private val minDatasource: String,
    private val maxDatasource: String,
    private val minSelectedId: String?,
    private val maxSelectedId: String?,
    private val uri: String,
    private val filterRepository: NetworkFilterSource,
    private val houstonTracker: HoustonTracker,
    private val searchTrackingInfoProvider: ControlState,
    private val tracker: Tracker2,
) : ViewModel(),
    RangeSelectionMviContract {
    /**
     * Single owner of the view state and side effects; every getViewState and setViewState call
     * goes through it, so each update is a read-copy-write of the whole state.
     */
    private val stateHolder =
        MviModelImpl<RangeSelectionViewState, RangeSelectionResult, RangeSelectionViewIntent>(
            RangeSelectionViewState(),
            false,
        )

    /**
     * Once ApplyFilter sets it to false it is never set back, so no later dismiss on this model is
     * tracked.
     */
    private var shouldTrackDismiss = true // Se resto clicco "filtra", ignoro la traccia dismiss

    /**
     * Forwards an intent to handleIntent only when getContentIfNotHandled returns non-null
     * content.
     */
    private val intentObserver: Observer<OneShotValue<RangeSelectionViewIntent>> =
        Observer { intent ->
            intent.getContentIfNotHandled()?.let { handleIntent(it) }
        }

    /**
     * Fetching starts as soon as the model is built, before any view observes it.
     */
    init {
        handleFilterValues()
    }

    /**
     * Loads both option lists, then preselects rows; the selection step runs only after the
     * fetches finish because it reads minOptions and maxOptions from the state they wrote.
     */
    private fun handleFilterValues() {
        viewModelScope.launch {
            when {
                // Same datasource: one fetchFilters call returns a pair whose first list becomes
                // minOptions and second becomes maxOptions; failure sets isError and leaves both
                // lists as they were.
                minDatasource == maxDatasource -> {
                    filterRepository.fetchFilters(category, minDatasource, minSelectedId, maxDatasource, maxSelectedId).fold(
                        ifRight = {
                            setViewState(
                                getViewState().copy(
                                    isLoading = false,
                                    minOptions = it.first.toPersistentList(),
                                    maxOptions = it.second.toPersistentList(),
                                ),
                            )
                        },
                        ifLeft = {
                            setViewState(
                                getViewState().copy(
                                    isLoading = false,
                                    isError = true,
                                ),
                            )
                        },
                    )
                }
                else -> {
                    // Different datasources: two concurrent fetches, each writing only its own
                    // list; coroutineScope with awaitAll holds the selection step until both
                    // complete. isLoading turns false when the first one finishes, and either
                    // failure sets isError.
                    coroutineScope {
                        awaitAll(
                            async {
                                filterRepository.fetchFilteredValues(minDatasource, category, listOfNotNull(minSelectedId)).fold(
                                    ifRight = {
                                        setViewState(
                                            getViewState().copy(
                                                isLoading = false,
                                                minOptions = it.toPersistentList(),
                                            ),
                                        )
                                    },
                                    ifLeft = {
                                        setViewState(
                                            getViewState().copy(
                                                isLoading = false,
                                                isError = true,
                                            ),
                                        )
                                    },
                                )
                            },
                            async {
                                filterRepository.fetchFilteredValues(maxDatasource, category, listOfNotNull(maxSelectedId)).fold(
                                    ifRight = {
                                        setViewState(
                                            getViewState().copy(
                                                isLoading = false,
                                                maxOptions = it.toPersistentList(),
                                            ),
                                        )
                                    },
                                    ifLeft = {
                                        setViewState(
                                            getViewState().copy(
                                                isLoading = false,
                                                isError = true,
                                            ),
                                        )
                                    },
                                )
                            },
                        )
                    }
                }
            }

            // Only when an id was preselected: select the first row already marked selected, or
            // row 0 if none is. The scroll target comes from the same search, so with no marked
            // row the selection is 0 but the scroll target is -1.
            if (minSelectedId != null) {
                updateMinSelection(
                    newSelectionIndex = indexOfSelected(
                        items = getViewState().minOptions,
                    ).takeIf { it != -1 } ?: 0,
                    scrollToMinIndex = getViewState().minOptions.indexOfFirst {
                        it.isSelected()
                    },
                    isMinScrollDetectionEnabled = true,
                )
            }

            // Same preselection rule as above, applied to the max list.
            if (maxSelectedId != null) {
                updateMaxSelection(
                    newSelectionIndex = indexOfSelected(
                        items = getViewState().maxOptions,
                    ).takeIf { it != -1 } ?: 0,
                    scrollToMaxIndex = getViewState().maxOptions.indexOfFirst {
                        it.isSelected()
                    },
                    isMaxScrollDetectionEnabled = true,
                )
            }
        }
    }

    private fun handleIntent(intent: RangeSelectionViewIntent) {
        when (intent) {
            is RangeSelectionViewIntent.ApplyFilter -> {
                // Set first so any later DismissSheet on this model skips its close events.
                shouldTrackDismiss = false
                // No selection, or a selected AnySelectionItem, yields null here, which the
                // tracking values below record as "-" and the result passes on as null.
                val minSelection = getViewState().minOptions.toFilterSelection()
                val maxSelection = getViewState().maxOptions.toFilterSelection()
                houstonTracker.track("subito_filters_apply")
                tracker.track(
                    ApplyFilterEvent(
                        searchTrackingInfo = searchTrackingInfoProvider.get(),
                        origin = filterOrigin,
                        uri = uri,
                        values =
                        listOf(
                            minSelection?.id
                                ?: "-",
                            maxSelection?.id ?: "-",
                        ),
                    ),
                )
                tracker.track(
                    FilterSheetApplyEvent(
                        filterOrigin,
                        category,
                        uri,
                    ),
                )
                // Delivers both selections, either possibly null, as a side effect for the view to
                // set as the fragment result.
                stateHolder.emitSideEffect(
                    RangeSelectionResult.SetFragmentResult(
                        minSelectedOption = minSelection,
                        maxSelectedOption = maxSelection,
                    ),
                )
            }

            is RangeSelectionViewIntent.MinItemClick -> {
                // Rows are matched by label against the intent's optionId; no match gives -1,
                // which deselects every row. Scroll detection is switched off so the selection
                // events produced while the list scrolls to the clicked row are ignored.
                val clickedIndex = getViewState().minOptions.indexOfFirst { it.label == intent.optionId }
                updateMinSelection(
                    newSelectionIndex = clickedIndex,
                    scrollToMinIndex = clickedIndex,
                    isMinScrollDetectionEnabled = false,
                )
            }

            is RangeSelectionViewIntent.MinItemSelect -> {
                // Worked case: after a click on row 4, detection is off and row 4 is selected;
                // scroll events for rows 1, 2 and 3 fail both tests and are dropped, while the
                // event for row 4 matches the current index and turns detection back on.
                val currentlySelectedIndex = indexOfSelected(items = getViewState().minOptions)
                val newSelectionIndex = intent.newSelectionIndex
                val shouldUpdateSelection =
                    (currentlySelectedIndex != -1 && getViewState().isMinScrollDetectionEnabled) ||
                        newSelectionIndex == currentlySelectedIndex
                if (shouldUpdateSelection) {
                    updateMinSelection(
                        newSelectionIndex = newSelectionIndex,
                        scrollToMinIndex = -1,
                        isMinScrollDetectionEnabled = true,
                    )
                }
            }

            is RangeSelectionViewIntent.MaxItemClick -> {
                // Same click handling as MinItemClick, applied to the max list.
                val clickedIndex = getViewState().maxOptions.indexOfFirst { it.label == intent.optionId }
                updateMaxSelection(
                    newSelectionIndex = clickedIndex,
                    scrollToMaxIndex = clickedIndex,
                    isMaxScrollDetectionEnabled = false,
                )
            }

            is RangeSelectionViewIntent.MaxItemSelect -> {
                // Same acceptance rule as MinItemSelect: accept when a row is selected and
                // detection is on, or when the reported index equals the selected one.
                val currentlySelectedIndex = indexOfSelected(items = getViewState().maxOptions)
                val newSelectionIndex = intent.newSelectionIndex
                val shouldUpdateSelection =
                    (currentlySelectedIndex != -1 && getViewState().isMaxScrollDetectionEnabled) ||
                        newSelectionIndex == currentlySelectedIndex
                if (shouldUpdateSelection) {
                    updateMaxSelection(
                        newSelectionIndex = newSelectionIndex,
                        scrollToMaxIndex = -1,
                        isMaxScrollDetectionEnabled = true,
                    )
                }
            }

            is RangeSelectionViewIntent.DismissSheet -> {
                // Close events are sent only if ApplyFilter has not run on this model.
                if (shouldTrackDismiss) {
                    tracker.track(
                        SearchCloseEvent(
                            searchTrackingInfo = searchTrackingInfoProvider.get(),
                            origin = filterOrigin,
                            label = uri,
                        ),
                    )
                    tracker.track(
                        FilterSheetCloseEvent(
                            origin = filterOrigin,
                            label = uri,
                        ),
                    )
                }
            }

            is RangeSelectionViewIntent.RetryFetchingData -> {
                // Puts the sheet back into loading before refetching; the current option lists
                // stay in state until the new results replace them.
                setViewState(getViewState().copy(isLoading = true, isError = false, isResetEnabled = false))
                handleFilterValues()
            }

            is RangeSelectionViewIntent.ResetSelections -> {
                // Read before the reset, to know whether each list is already at row 0.
                val currentlySelectedMinIndex = indexOfSelected(items = getViewState().minOptions)
                val currentlySelectedMaxIndex = indexOfSelected(items = getViewState().maxOptions)

                val selectionIndex = 0
                val newMinOptions =
                    getViewState()
                        .minOptions
                        .applySelectionIndex(selectedIndex = selectionIndex)
                val newMaxOptions =
                    getViewState()
                        .maxOptions
                        .applySelectionIndex(selectedIndex = selectionIndex)

                // Detection stays on only for a list already at row 0; a list that must scroll
                // back is handled like a click, ignoring selection events until row 0 is reported.
                setViewState(
                    getViewState().copy(
                        minOptions = newMinOptions,
                        maxOptions = newMaxOptions,
                        scrollToMinIndex = selectionIndex,
                        scrollToMaxIndex = selectionIndex,
                        isMinScrollDetectionEnabled = currentlySelectedMinIndex == selectionIndex,
                        isMaxScrollDetectionEnabled = currentlySelectedMaxIndex == selectionIndex,
                    ),
                )
            }
        }
    }

    /**
     * Returns the weight of the first selected row, not its position; 0 when nothing is selected
     * or the selected row is not a FilterSelectionItem, such as an AnySelectionItem.
     */
    private fun getSelectedIndex(items: List<RowItem>): Int {
        return (items.firstOrNull { it.isSelected() } as? FilterSelectionItem)?.weight ?: 0
    }

    /**
     * Maps the first selected row to a FilterSelection of its id and label2; null when nothing is
     * selected or that row is not a FilterSelectionItem.
     */
    private fun List<RowItem>.toFilterSelection(): FilterSelection? {
        val item = firstOrNull { it.isSelected() } as? FilterSelectionItem
        return item?.let {
            FilterSelection(
                id = it.id,
                value = item.label2,
            )
        }
    }

    /**
     * Position of the first selected row, or -1 when none is selected or the list is empty.
     */
    private fun indexOfSelected(items: List<RowItem>): Int {
        return items.indexOfFirst { it.isSelected() }
    }

    /**
     * Selects newSelectionIndex in the min list and recomputes the flags that depend on both
     * lists; the max list is read but not changed.
     */
    private fun updateMinSelection(
        newSelectionIndex: Int,
        scrollToMinIndex: Int,
        isMinScrollDetectionEnabled: Boolean,
    ) {
        val newMinOptions =
            getViewState()
                .minOptions
                .applySelectionIndex(selectedIndex = newSelectionIndex)
        val newMaxOptions = getViewState().maxOptions
        val minSelectedIndex = getSelectedIndex(items = newMinOptions)
        val maxSelectedIndex = getSelectedIndex(items = newMaxOptions)
        // Apply compares weights, not positions: with min weight 5 and max weight 3 it is off,
        // while a weight of 0 on either side turns it on whatever the other is.
        val isApplyEnabled =
            minSelectedIndex == 0 || maxSelectedIndex == 0 || minSelectedIndex <= maxSelectedIndex

        // Position, not weight, of the max selection; -1 when none, which never counts toward
        // reset.
        val currentlySelectedMaxIndex = indexOfSelected(items = getViewState().maxOptions)

        // Reset is available as soon as either bound is off its first option
        val isResetEnabled = newSelectionIndex > 0 || currentlySelectedMaxIndex > 0

        setViewState(
            getViewState().copy(
                minOptions = newMinOptions,
                scrollToMinIndex = scrollToMinIndex,
                isApplyEnabled = isApplyEnabled,
                isMinScrollDetectionEnabled = isMinScrollDetectionEnabled,
                isResetEnabled = isResetEnabled,
            ),
        )
    }

    /**
     * Mirror of updateMinSelection for the max list: only maxOptions changes, and the min list
     * feeds the apply and reset checks.
     */
    private fun updateMaxSelection(
        newSelectionIndex: Int,
        scrollToMaxIndex: Int,
        isMaxScrollDetectionEnabled: Boolean,
    ) {
        val newMinOptions = getViewState().minOptions
        val newMaxOptions =
            getViewState()
                .maxOptions
                .applySelectionIndex(selectedIndex = newSelectionIndex)
        val minSelectedIndex = getSelectedIndex(items = newMinOptions)
        val maxSelectedIndex = getSelectedIndex(items = newMaxOptions)
        val isApplyEnabled =
            minSelectedIndex == 0 || maxSelectedIndex == 0 || minSelectedIndex <= maxSelectedIndex

        val currentlySelectedMinIndex = indexOfSelected(items = getViewState().minOptions)

        // Reset is available as soon as either bound is off its first option
        val isResetEnabled = currentlySelectedMinIndex > 0 || newSelectionIndex > 0

        setViewState(
            getViewState().copy(
                maxOptions = newMaxOptions,
                scrollToMaxIndex = scrollToMaxIndex,
                isApplyEnabled = isApplyEnabled,
                isMaxScrollDetectionEnabled = isMaxScrollDetectionEnabled,
                isResetEnabled = isResetEnabled,
            ),
        )
    }

    /**
     * Rebuilds each row with isSelected true only at selectedIndex; rows of other kinds pass
     * through unchanged. An index of -1 or past the end leaves every row unselected.
     */
    private fun List<RowItem>.applySelectionIndex(selectedIndex: Int): List<RowItem> {
        return mapIndexed { index, it ->
            when (it) {
                is AnySelectionItem -> AnySelectionItem(index == selectedIndex)

                is FilterSelectionItem ->
                    it.copy(isSelected = index == selectedIndex)

                else -> it
            }
        }
    }

    /**
     * The lifecycle callbacks are all no-ops; loading is driven by init and by intents instead.
     */
    override fun onStart() {
        // Do nothing
    }

    override fun onStop() {
        // Do nothing
    }

    override fun onResume() {
        // Do nothing
    }

    override fun onPause() {
        // Do nothing
    }

    override fun onDestroy() {
        // Do nothing
    }

    /**
     * Both streams are delegated to stateHolder, so the view observes exactly what setViewState
     * and emitSideEffect produce.
     */
    override val viewStateSource: ObservableLiveData<RangeSelectionViewState> get() = stateHolder.viewStateSource

    override val sideEffectLiveData get() = stateHolder.sideEffectLiveData

    fun getViewState(): RangeSelectionViewState = stateHolder.viewState

    override val viewIntentObserver: Observer<OneShotValue<RangeSelectionViewIntent>>
        get() = intentObserver

    fun setViewState(viewState: RangeSelectionViewState) = stateHolder.setViewState(viewState)
}
