package it.subito.transactions.impl.proximity.servicepointsselection.map

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel

/**
 * Turns each view intent into exactly one matching Share* side effect.
 */
@StabilityInferred(parameters = 0)
class ServicePointsMapModelImpl : ViewModel(),
    ServicePointsMapViewModel,
    MviViewModel<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent> by MviModelImpl(
        ServicePointsMapViewState(
            true,
            latitude = 42.5070689,
            longitude = 12.5340431
        ),
        false
    ) {

    /**
     * An intent already taken is skipped, so each one produces a side effect once even if observed
     * again.
     */
    private val intentObserver = Observer<OneShotValue<ServicePointsMapViewIntent>> { intent ->
        intent
            .takeIf { !it.alreadyTaken }
            ?.let { oneShotIntent ->
                when (val viewIntent = oneShotIntent.peek()) {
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
                oneShotIntent.take()
            }
    }

    /**
     * Public entry point that forwards to emitSideEffect.
     */
    fun emitSideEffect(sideEffect: ServicePointsMapSideEffect) {
        emitSideEffect(sideEffect)
    }

    override val viewIntentObserver get() = intentObserver
}
