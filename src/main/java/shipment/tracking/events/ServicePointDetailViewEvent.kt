/*
 * Describes a View of a pickup point's details. It passes fixed values (View type, shop_details
 * element id, label) plus user, item and source to ServicePointEvent.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class ServicePointDetailViewEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource,
) : ServicePointEvent(
    eventType = EventType.View,
    elementId = "shop_details",
    label = "Dettagli punto di ritiro - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
