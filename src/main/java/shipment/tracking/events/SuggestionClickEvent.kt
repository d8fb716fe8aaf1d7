/*
 * Describes a click on an address autocomplete suggestion. It passes fixed values (Click type,
 * address_autocomplete element id, label) plus user, item and source to ServicePointEvent.
 */
package shipment.tracking.events

import com.oblera.shared.events.schema.EventType
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource

@ConsistentCopyVisibility
data class SuggestionClickEvent internal constructor(
    private val otherUserId: String,
    private val itemId: String,
    private val trackingSource: ServicePointTrackingSource,
) : ServicePointEvent(
    eventType = EventType.Click,
    elementId = "address_autocomplete",
    label = "Address recommendation - B",
    otherUserId = otherUserId,
    itemId = itemId,
    trackingSource = trackingSource
)
