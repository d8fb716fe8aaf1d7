/*
 * Holds the state for the filter info sheet and reacts to its intents. The initial state comes
 * from the constructor, with the vertical looked up from the category. ApplyFilter logs an apply
 * event and emits SetFragmentResult carrying the uri. DismissSheet logs a close event unless apply
 * already ran. onResume passes the uri to filterInfoShownUseCase.
 */
package it.subito.selvora.impl.bottomsheet.info

import app.mvi.emitSideEffect
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.search.SearchTermHandler
import app.search2.ControlState
import app.tracking.event.Tracker2
import app.tracking.search.ApplyFilterEvent
import app.tracking.search.SearchCloseEvent
import app.vertical.VerticalFinder
import kotlinx.coroutines.launch
import search.SearchMode

internal class FilterInfoModelImpl(
    @get:VisibleForTesting val uri: String,
    label: String,
    subLabel: String,
    description: String,
    private val filterOrigin: SearchMode,
    category: String,
    private val searchTrackingInfoProvider: ControlState,
    private val tracker: Tracker2,
    private val filterInfoShownUseCase: SearchTermHandler,
    verticalInteractor: VerticalFinder,
) : ViewModel(),
    FilterInfoViewModel,
    MviViewModel<FilterInfoViewState, FilterInfoSideEffect, FilterInfoViewIntent> by MviModelImpl(
        initialState = FilterInfoViewState(
            vertical = verticalInteractor.findVertical(category),
            label = label,
            subLabel = subLabel,
            description = description,
        ),
        false,
    ) {

    /**
     * Turned off by ApplyFilter so the DismissSheet that follows the apply-triggered dismissal
     * logs no close event. It is never turned back on, so it stays off for this instance.
     */
    private var dismissTrackingEnabled: Boolean = true

    override val viewIntentObserver: Observer<OneShotValue<FilterInfoViewIntent>> = Observer { event ->
        event.consume()?.let { intent ->
            when (intent) {
                FilterInfoViewIntent.ApplyFilter -> {
                    dismissTrackingEnabled = false
                    // Tracking info is read fresh for each event, not cached.
                    val trackingInfo = searchTrackingInfoProvider.get()
                    tracker.track(
                        ApplyFilterEvent(
                            searchTrackingInfo = trackingInfo,
                            origin = filterOrigin,
                            uri = uri,
                            values = listOf(),
                        )
                    )
                    emitSideEffect(
                        FilterInfoSideEffect.SetFragmentResult(filterUri = uri)
                    )
                }

                FilterInfoViewIntent.DismissSheet -> {
                    if (dismissTrackingEnabled) {
                        val trackingInfo = searchTrackingInfoProvider.get()
                        // The uri is passed as the event's label.
                        tracker.track(
                            SearchCloseEvent(
                                searchTrackingInfo = trackingInfo,
                                origin = filterOrigin,
                                label = uri,
                            )
                        )
                    }
                }
            }
        }
    }

    /** The sheet is visible: it counts as shown once more. */
    override fun onResume() {
        // Launched in viewModelScope, so the call is cancelled if the model is cleared first.
        viewModelScope.launch {
            filterInfoShownUseCase.process(uri)
        }
    }
}
