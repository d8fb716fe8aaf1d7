/*
 * One-shot effects that the map model emits for the hosting screen, one for each view intent. Each
 * effect mirrors its intent's data: objects for plain clicks, and data classes carrying
 * coordinates or a ServicePoint.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import androidx.compose.runtime.internal.StabilityInferred
import it.subito.transactions.api.common.domain.ServicePoint
import app.mvi.MviEffect

@StabilityInferred(parameters = 1)
sealed class ServicePointsMapSideEffect : MviEffect {

    @StabilityInferred(parameters = 1)
    object ShareMapBackButtonClick : ServicePointsMapSideEffect()

    @StabilityInferred(parameters = 1)
    data class ShareSearchInMapButtonClick(val latitude: Double, val longitude: Double) : ServicePointsMapSideEffect()

    @StabilityInferred(parameters = 1)
    object ShareMapLocateInMapClick : ServicePointsMapSideEffect()

    /**
     * This effect and ShareMapElementClick carry the same ServicePoint type but come from
     * different intents, MapMarkerSelected and MapElementClick.
     */
    @StabilityInferred(parameters = 0)
    data class ShareMapMarkerSelected(val servicePoint: ServicePoint) : ServicePointsMapSideEffect()

    @StabilityInferred(parameters = 0)
    data class ShareMapElementClick(val servicePoint: ServicePoint) : ServicePointsMapSideEffect()

    @StabilityInferred(parameters = 1)
    object ShareMapMarkerCleared : ServicePointsMapSideEffect()

    @StabilityInferred(parameters = 1)
    object ShareMapDetailClicked : ServicePointsMapSideEffect()
}
