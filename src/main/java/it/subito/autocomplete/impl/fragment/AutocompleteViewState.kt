/*
 * Immutable autocomplete screen state: an optional current place plus the tracking ids of
 * predictions.
 */
package it.subito.autocomplete.impl.fragment

import it.subito.autocomplete.api.domain.Place
import app.mvi.ViewState2
import trackingid.TrackingId

internal data class AutocompleteViewState(
    val currentLocation: Place?,
    val predictions: List<TrackingId>
) : ViewState2
