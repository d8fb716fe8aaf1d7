/*
 * View event for the pickup-point screen that extends ProximityTrackerEvent directly, so it sets
 * no element id. Its label depends on the tracking source.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class ServicePointsViewEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource
) : ProximityTrackerEvent(
    type = EventType.View,
    otherUserId = otherUserId,
    itemId = itemId,
    source = trackingSource,
    label = when (trackingSource) {
        /**
         * The when has no else branch, so any new ServicePointTrackingSource value must get a
         * label here to compile. For example, Map yields "Mappa - B".
         */
        ServicePointTrackingSource.List -> "Elenco - B"
        ServicePointTrackingSource.Map -> "Mappa - B"
    }
)
