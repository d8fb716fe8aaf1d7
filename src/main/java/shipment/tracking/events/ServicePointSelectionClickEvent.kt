/*
 * Describes a click that selects a pickup point. It passes fixed values (Click type,
 * shop_selection element id, label) plus user, item and source to ServicePointEvent.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class ServicePointSelectionClickEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource
) : ServicePointEvent(
    eventType = EventType.Click,
    elementId = "shop_selection",
    label = "Punto di ritiro - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
