/*
 * Holds the immutable state of the service points map screen: whether it is in its initial state,
 * the UI mode (loading by default) and the coordinates the map centres on.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState
import app.mvi.ViewState2 as ViewState

data class ServicePointsMapViewState(
    val isInitialState: Boolean = false,
    val uiModeState: UiModeState = UiModeState.Loading,
    // Default map centre
    val currentLatitude: Double = 42.5070689,
    val currentLongitude: Double = 12.5340431
) : ViewState
