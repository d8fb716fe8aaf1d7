/*
 * Lists each user action or readiness signal that the service points selection screens report to
 * the shared model, and the model turns each one into a shared effect. Data classes carry the
 * service point or map coordinates that their effect needs. The other subtypes are payload-free
 * objects.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.shared

import it.subito.transactions.api.common.domain.ServicePoint
import app.mvi.ViewIntent

sealed class ServicePointsSelectionSharedViewIntent : ViewIntent {
    data class ListElementClickSharedIntent(val servicePoint: ServicePoint) :
        ServicePointsSelectionSharedViewIntent()

    object BackButtonClickSharedIntent : ServicePointsSelectionSharedViewIntent()
    object OnboardingButtonClickSharedIntent : ServicePointsSelectionSharedViewIntent()
    object ReboardingButtonClickSharedIntent : ServicePointsSelectionSharedViewIntent()
    object LocateButtonClickSharedIntent : ServicePointsSelectionSharedViewIntent()

    /**
     * Holds the map position to search at. Both values pass unchanged into
     * SearchInMapButtonClickSharedEffect.
     */
    data class SearchInMapButtonClickSharedIntent(
        val latitude: Double,
        val longitude: Double
    ) : ServicePointsSelectionSharedViewIntent()

    object LocateInMapButtonClickSharedIntent : ServicePointsSelectionSharedViewIntent()
    data class MapMarkerSelectedSharedIntent(val servicePoint: ServicePoint) :
        ServicePointsSelectionSharedViewIntent()

    object MapMarkerClearedSharedIntent : ServicePointsSelectionSharedViewIntent()
    object MapDetailClickedSharedIntent : ServicePointsSelectionSharedViewIntent()
    data class MapElementClickSharedIntent(val servicePoint: ServicePoint) :
        ServicePointsSelectionSharedViewIntent()

    /**
     * These two are readiness signals, not clicks, and they become MapLoadedSharedEffect and
     * ListShownSharedEffect.
     */
    object OnMapReady : ServicePointsSelectionSharedViewIntent()
    object OnListReady : ServicePointsSelectionSharedViewIntent()
}
