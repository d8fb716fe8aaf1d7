/*
 * Turns radius-screen intents into view state changes, tracking events and side effects. The
 * initial-search intent stores the search with its location cleared and, for widget items with a
 * labelled radius location, seeds the text, center and radius. Radius changes and autocomplete
 * picks update the state, and these paths request a results count for the stored search placed at
 * the current center and radius. Confirm emits a RadiusDistance built from the state, back emits
 * Close, and search box clicks ask to open search. Counts run in viewModelScope, and only
 * successful responses reach the state.
 */
package it.subito.ralvedor.impl

import app.mvi.setViewState
import app.mvi.emitSideEffect
import app.mvi.viewState
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classifieds.isWidgetItem
import app.core.Either
import app.event.OneShotValue
import ads.labels.FilterRepository
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.radius.PulseCloseEvent
import radiustracking.PulseConfirmEvent
import radiustracking.PulseSearchBoxClickEvent
import search3.AdSearch
import search3.RadiusCenter
import search3.RadiusDistance
import search3.RadiusDistanceLocation
import search3.UnknownLocation
import app.tracking.event.Tracker2

class RalveDorViewModel(
    private val resultsCountRepository: FilterRepository,
    private val tracker: Tracker2,
) : ViewModel(),
    RalveDorViewContract,
    MviViewModel<RalveDorViewState, RalveDorSideEffect, RalveDorViewIntent>
    by MviModelImpl(RalveDorViewState(), false) {

    // Initial search without its location; the selected radius is applied to it when counting results
    private var lastAdSearch: AdSearch? = null

    override val viewIntentObserver: Observer<OneShotValue<RalveDorViewIntent>> = Observer {
        // A value that consume returns as null is skipped, so no intent is handled more than once.
        val intent = it.consume() ?: return@Observer
        when (intent) {
            is RalveDorViewIntent.BackClick -> {
                tracker.track(
                    PulseCloseEvent(
                        when (intent.backType) {
                            RalveDorViewIntent.BackClick.BackType.APP_BAR -> PulseCloseEvent.CloseType.TOP_BACK_BUTTON
                            RalveDorViewIntent.BackClick.BackType.SYSTEM -> PulseCloseEvent.CloseType.SYSTEM_BACK_BUTTON
                        }
                    )
                )
                emitSideEffect(RalveDorSideEffect.Close)
            }
            // Nothing is emitted or tracked while there is no view state or no center yet.
            RalveDorViewIntent.ConfirmClick -> viewStateSource.value?.let { viewState ->
                viewState.center?.let { center ->
                    val distance = RadiusDistance(center, viewState.radius, viewState.searchText)
                    emitSideEffect(RalveDorSideEffect.RalveDorConfirmed(distance))
                    tracker.track(PulseConfirmEvent)
                }
            }
            is RalveDorViewIntent.RadiusChange -> {
                setViewState(viewState.copy(radius = intent.meters))
                performResultsCount()
            }
            is RalveDorViewIntent.SearchBoxClick -> {
                emitSideEffect(RalveDorSideEffect.OpenSearch(intent.searchText))
                tracker.track(PulseSearchBoxClickEvent)
            }
            is RalveDorViewIntent.AutocompleteResult -> {
                // The center takes the place's coordinates converted to Float; the remaining
                // RadiusCenter fields are left blank.
                with(intent.place) {
                    setViewState(
                        viewState.copy(
                            searchText = placeAddress,
                            center = RadiusCenter(
                                latitude = addressLatitude.toFloat(),
                                longitude = addressLongitude.toFloat(),
                                "",
                                "",
                                "",
                                "",
                                ""
                            )
                        )
                    )
                }
                performResultsCount()
            }
            is RalveDorViewIntent.GeoLocationInitialState -> {
                // Stored before the widget check, so later radius or place changes can still count
                // results for searches that are not widget items.
                lastAdSearch = intent.adSearch.copy(location = UnknownLocation())
                if (intent.adSearch.isWidgetItem) {
                    (intent.adSearch.location as? RadiusDistanceLocation)?.label?.let { initialRadiusDistance ->
                        setViewState(
                            viewState.copy(
                                searchText = initialRadiusDistance.description,
                                center = initialRadiusDistance.radiusCenter,
                                radius = initialRadiusDistance.metersDistance
                            )
                        )
                        performResultsCount()
                    }
                }
            }
        }
    }

    /**
     * Returns without a request when there is no center yet or no stored search, for example
     * before the initial-search intent arrives.
     */
    private fun performResultsCount() {
        val viewState = this.viewState
        val center = viewState.center ?: return
        val distance = RadiusDistance(center, viewState.radius, viewState.searchText)
        val searchToPerform = lastAdSearch?.copy(location = RadiusDistanceLocation(distance)) ?: return
        // Requests are not cancelled or ordered, so with several quick changes the last response
        // to arrive sets the count.
        viewModelScope.launch {
            val response = resultsCountRepository.fetchFilters(searchToPerform)
            // A failed response leaves the previous count in place.
            if (response is Either.Right) {
                // Reads the current state rather than the one captured before the fetch, so fields
                // changed while the request ran are kept.
                setViewState(this@RalveDorViewModel.viewState.copy(resultsCount = response.value))
            }
        }
    }
}
