/*
 * Builds an event label holding the formatted radius, but only for widget-item searches whose
 * location is a radius-distance location with a label; any other search yields null.
 */
package it.subito.ralvedor.impl

import app.classifieds.isWidgetItem
import app.labels.EventLabelMapper
import search3.AdSearch
import search3.RadiusDistanceLocation

class DistanceLabelMapper(
    private val getFormattedDistanceUseCase: RadiusFormatter
) : EventLabelMapper {

    override fun transform(input: AdSearch): String? {
        if (!input.isWidgetItem) return null
        val distanceLabel = (input.location as? RadiusDistanceLocation)?.label ?: return null
        return getFormattedDistanceUseCase.formatRadius(distanceLabel.metersDistance)
    }
}
