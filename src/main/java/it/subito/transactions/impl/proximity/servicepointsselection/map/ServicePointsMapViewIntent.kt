/*
 * User actions on the service point map, observed by ServicePointsMapModelImpl. The model answers
 * each action with the side effect of matching name, and none of them changes the view state.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.domain.ServicePoint
import app.mvi.ViewIntent

@StabilityInferred(parameters = 1)
sealed class ServicePointsMapViewIntent : ViewIntent {

    @StabilityInferred(parameters = 1)
    object BackButtonClick : ServicePointsMapViewIntent()

    /**
     * Latitude and longitude pass unchanged into ShareSearchInMapButtonClick.
     */
    @StabilityInferred(parameters = 1)
    data class SearchInMapButtonClick(val latitude: Double, val longitude: Double) : ServicePointsMapViewIntent()

    @StabilityInferred(parameters = 1)
    object LocateInMapButtonClick : ServicePointsMapViewIntent()

    /**
     * Carries the point unchanged into ShareMapMarkerSelected.
     */
    @StabilityInferred(parameters = 0)
    data class MapMarkerSelected(val servicePoint: ServicePoint) : ServicePointsMapViewIntent()

    @StabilityInferred(parameters = 0)
    data class MapElementClick(val servicePoint: ServicePoint) : ServicePointsMapViewIntent()

    @StabilityInferred(parameters = 1)
    object MapMarkerCleared : ServicePointsMapViewIntent()

    @StabilityInferred(parameters = 1)
    object MapDetailClicked : ServicePointsMapViewIntent()
}
