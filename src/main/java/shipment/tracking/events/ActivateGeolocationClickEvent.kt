/*
 * Describes a click on the prompt to turn on geolocation. It hands ServicePointEvent fixed values
 * (Click type, element id, label) along with the caller's user id, item id and tracking source.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class ActivateGeolocationClickEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource,
) : ServicePointEvent(
    eventType = EventType.Click,
    elementId = "activate_geolocalization",
    label = "Attiva geolocalizzazione - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
