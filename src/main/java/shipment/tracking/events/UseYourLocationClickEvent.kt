/*
 * Describes a click on the option to use the current position. It passes fixed values (Click type,
 * use_current_geolocalization element id, label) plus user, item and source to ServicePointEvent.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class UseYourLocationClickEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource,
) : ServicePointEvent(
    eventType = EventType.Click,
    elementId = "use_current_geolocalization",
    label = "Usa la tua posizione attuale - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
