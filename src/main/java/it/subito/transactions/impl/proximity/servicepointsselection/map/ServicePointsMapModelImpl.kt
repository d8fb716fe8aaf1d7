/*
 * Holds the map screen's view state and turns each view intent into a side effect for the hosting
 * screen, without changing state for any intent. State and side-effect handling are delegated to
 * MviModelImpl. Intents arrive as one-shot values through viewIntentObserver. showUiModeState is
 * the only method here that writes a new view state.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState

@StabilityInferred(parameters = 0)
class ServicePointsMapModelImpl private constructor(
    private val mviModel: MviModelImpl<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent>,
) : ViewModel(),
    ServicePointsMapViewModel,
    MviViewModel<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent> by mviModel {

    /**
     * Starts with the same coordinates that the map fragment uses as its default center.
     */
    constructor() : this(
        MviModelImpl(
            ServicePointsMapViewState(
                true,
                currentLatitude = 42.5070689,
                currentLongitude = 12.5340431
            ),
            false
        )
    )

    /**
     * Each intent is mapped to the side effect of matching name, carrying the same data. When
     * consume() returns null, nothing is emitted.
     */
    private val intentObserver = Observer<OneShotValue<ServicePointsMapViewIntent>> { intent ->
        intent
            .consume()
            ?.let { viewIntent ->
                when (viewIntent) {
                    is ServicePointsMapViewIntent.SearchInMapButtonClick -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareSearchInMapButtonClick(
                            viewIntent.latitude,
                            viewIntent.longitude
                        )
                    )
                    ServicePointsMapViewIntent.BackButtonClick -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapBackButtonClick
                    )
                    ServicePointsMapViewIntent.LocateInMapButtonClick -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapLocateInMapClick
                    )
                    is ServicePointsMapViewIntent.MapMarkerSelected -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapMarkerSelected(
                            viewIntent.servicePoint
                        )
                    )
                    is ServicePointsMapViewIntent.MapElementClick -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapElementClick(
                            viewIntent.servicePoint
                        )
                    )
                    ServicePointsMapViewIntent.MapMarkerCleared -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapMarkerCleared
                    )
                    ServicePointsMapViewIntent.MapDetailClicked -> emitSideEffect(
                        ServicePointsMapSideEffect.ShareMapDetailClicked
                    )
                }
            }
    }

    /**
     * Forwards straight to the delegate, so code outside the intent observer can emit effects too.
     */
    fun emitSideEffect(sideEffect: ServicePointsMapSideEffect) {
        mviModel.emitSideEffect(sideEffect)
    }

    /** The service points page's mode, which the page hands on to its map tab. */
    fun showUiModeState(uiModeState: UiModeState) =
        mviModel.setViewState(mviModel.viewState.copy(isInitialState = false, uiModeState = uiModeState))

    /**
     * Exposes the observer through the MviViewModel interface, returning the same instance each
     * time.
     */
    override val viewIntentObserver get() = intentObserver
}
