/*
 * Describes a click that confirms the chosen pickup point, passing Click type, the
 * shop_confirmation element id and its label to ServicePointEvent. Through
 * @ConsistentCopyVisibility, copy stays internal like the constructor.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class ServicePointConfirmationClickEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource,
) : ServicePointEvent(
    eventType = EventType.Click,
    elementId = "shop_confirmation",
    label = "Scegli punto di ritiro - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
