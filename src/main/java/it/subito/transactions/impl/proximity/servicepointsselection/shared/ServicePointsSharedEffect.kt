/*
 * Defines the closed set of MVI effects raised by the service-point selection screens. They cover
 * closing, list and map visibility, location permission and request triggers, retries, scrolling,
 * and clicks or marker selections, some of which carry the chosen ServicePoint. Because the class
 * is sealed, a when over these effects can be exhaustive.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.shared

import it.subito.transactions.api.common.domain.ServicePoint
import app.mvi.MviEffect

sealed class ServicePointsSharedEffect : MviEffect {
    object CloseSharedEffect : ServicePointsSharedEffect()
    data class ListElementClickSharedEffect(
        val servicePoint: ServicePoint,
    ) : ServicePointsSharedEffect()

    object ListShownSharedEffect : ServicePointsSharedEffect()
    object LocationPermissionSharedEffect : ServicePointsSharedEffect()
    object LocationRequestSharedEffect : ServicePointsSharedEffect()
    data class MapElementClickSharedEffect(
        val servicePoint: ServicePoint,
    ) : ServicePointsSharedEffect()

    object MapLoadedSharedEffect : ServicePointsSharedEffect()
    data class MapMarkerSelectedSharedEffect(
        val servicePoint: ServicePoint,
    ) : ServicePointsSharedEffect()

    object MapShownSharedEffect : ServicePointsSharedEffect()
    object MapDetailClickedSharedEffect : ServicePointsSharedEffect()
    object MapMarkerClearedSharedEffect : ServicePointsSharedEffect()
    object ReboardingButtonClickSharedEffect : ServicePointsSharedEffect()
    object RetrySharedEffect : ServicePointsSharedEffect()
    object ScrollToTopSharedEffect : ServicePointsSharedEffect()
    object SearchAreaChangedSharedEffect : ServicePointsSharedEffect()
    /**
     * This is the only effect that carries a latitude and longitude; every other effect carries
     * nothing or a ServicePoint.
     */
    data class SearchInMapButtonClickSharedEffect(
        val latitude: Double,
        val longitude: Double,
    ) : ServicePointsSharedEffect()
}
