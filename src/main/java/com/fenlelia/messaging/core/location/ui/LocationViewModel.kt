/*
 * Drives a location picker: typing runs a delayed autocomplete search whose predictions land in a
 * state flow, picking a prediction fetches its place, and tapping a point reverse-geocodes it.
 * Both the place fetch and the reverse geocoding store an address, which onSendLocation needs to
 * build the sent location. One-time results go out through an event channel read as a flow, so
 * each event reaches a single collector. A search creates the session token that a place fetch
 * then uses and clears, so a fetch only runs after a search.
 */
package com.fenlelia.messaging.core.location.ui

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.data.usecase.FetchPlaceUseCase
import com.fenlelia.messaging.core.location.data.usecase.GenerateLocationAddressUseCase
import com.fenlelia.messaging.core.location.data.usecase.GetLocationAutocompletePredictions
import com.fenlelia.messaging.core.location.ui.model.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Suppress("MagicNumber")
class LocationViewModel(
    private val locationAutocompleteDelayTimeBetweenLettersInMilliseconds: Long,
    private val generateLocationAddressUseCase: GenerateLocationAddressUseCase,
    private val fetchPlaceUseCase: FetchPlaceUseCase,
    private val getLocationAutocompletePredictions: GetLocationAutocompletePredictions,
) : ViewModel() {

    private val autocompletePredictionsListState = MutableStateFlow<List<AutocompletePrediction>>(emptyList())

    /**
     * Unlimited capacity means send never suspends, and events wait in the buffer until the screen
     * collects them.
     */
    private val _events = Channel<LocationEvent>(Channel.UNLIMITED)
    internal val events = _events.receiveAsFlow()
    val state = autocompletePredictionsListState

    private var locationAddress: LocationAddress? = null
    private var sessionToken: AutocompleteSessionToken? = null
    private var updateSuggestionsJob: Job? = null

    /**
     * Builds a box one degree each way around the point, so (10, 20) gives corners (9, 19) and
     * (11, 21).
     */
    private fun latLngBoundsForCurrentLocation(location: LatLng): LatLngBounds {
        val north = LatLng(location.latitude + 1, location.longitude + 1)
        val south = LatLng(location.latitude - 1, location.longitude - 1)
        return LatLngBounds.builder()
            .include(north)
            .include(south)
            .build()
    }

    fun onSearchInputChanged(
        query: String,
        currentLocation: LatLng?,
    ) {
        // Without a current location no search bounds can be built, so nothing is requested.
        if (currentLocation == null) return
        val bounds: LatLngBounds = latLngBoundsForCurrentLocation(currentLocation)
        // Cancelling the pending job also cancels its delay, so only the last input in a burst
        // sends a request. With a 300 ms delay, letters typed 100 ms apart produce one request for
        // the final query.
        updateSuggestionsJob?.cancel()
        updateSuggestionsJob = viewModelScope.launch {
            delay(locationAutocompleteDelayTimeBetweenLettersInMilliseconds)
            // The same token is reused for every keystroke until a place fetch clears it, so a run
            // of queries shares one session.
            sessionToken = sessionToken ?: AutocompleteSessionToken.newInstance()
            getLocationAutocompletePredictions
                .execute(
                    query = query,
                    bounds = bounds,
                    token = sessionToken!!,
                )
                .onSuccess { predictionsList ->
                    autocompletePredictionsListState.value = predictionsList
                    val logger = Timber.Forest
                    logger.tag("LocationViewModel")
                    logger.v("getLocationAutocompletePredictions new list: %s", predictionsList)
                }.onFailure {
                    // A failed request empties the list, so suggestions for an older query are not
                    // left on screen.
                    autocompletePredictionsListState.value = listOf()
                    val logger = Timber.Forest
                    logger.tag("LocationViewModel")
                    logger.v("getLocationAutocompletePredictions failed: %s", it.message)
                }
        }
    }

    fun onSendLocation(latLng: LatLng?) {
        viewModelScope.launch {
            // Both a stored address and a point are required; if either is missing, only
            // LocationError is emitted.
            if (locationAddress != null && latLng != null) {
                val location = Location(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    name = locationAddress!!.shortAddress,
                    address = locationAddress!!.formattedAddress,
                )
                _events.send(LocationEvent.SendLocation(location))
            } else {
                _events.send(LocationEvent.LocationError)
            }
        }
    }

    @Suppress("UnusedPrivateMember")
    fun onShowLocationAutocompleteItemInMap(placeId: String) {
        // With no token, no search has run since the last fetch, so nothing is requested.
        val placeSessionToken = sessionToken ?: return
        viewModelScope.launch {
            fetchPlaceUseCase
                .execute(placeId, placeSessionToken)
                .onSuccess { place ->
                    locationAddress = LocationAddress(
                        shortAddress = place.displayName ?: "",
                        formattedAddress = place.formattedAddress ?: "",
                    )
                    // The address is stored even when the place has no coordinates, but
                    // UpdatePlace is only sent when coordinates exist. Missing names become empty
                    // strings.
                    place.location?.let {
                        _events.send(LocationEvent.UpdatePlace(it, place.displayName ?: ""))
                    }
                }.onFailure { throwable: Throwable ->
                    val logger = Timber.Forest
                    logger.tag("MESSAGING_TAG")
                    logger.e(throwable, "Place not found")
                }
            // The token is cleared after either outcome, so the next search starts a new session.
            sessionToken = null
        }
    }

    fun onShowLocationInfoInBubble(
        latitude: Double,
        longitude: Double,
    ) {
        viewModelScope.launch {
            // On success, the new address replaces any address stored by an earlier place fetch,
            // and onSendLocation uses it.
            generateLocationAddressUseCase
                .execute(
                    latitude = latitude,
                    longitude = longitude,
                )
                .onSuccess { locationAddress ->
                    this@LocationViewModel.locationAddress = locationAddress
                    _events.send(
                        LocationEvent.ShowLocationAddress(locationAddress),
                    )
                }
                .onFailure  {
                    // Clearing the address makes a later send emit LocationError instead of
                    // reusing an older address.
                    locationAddress = null
                    _events.send(
                        LocationEvent.LocationInfoError,
                    )
                    val logger = Timber.Forest
                    logger.tag("MESSAGING_TAG")
                    logger.e(it, "locationInfoError")
                }
        }
    }
}
