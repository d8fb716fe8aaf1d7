/*
 * Builds analytics events for the seller's shipment accept and confirm steps. Each nested data
 * class fixes the event type, name and label, and passes on only the sender and item ids. The
 * abstract base builds one TrackerEvent when it is constructed. That event has a UIElement object
 * holding the name and label, points at a ClassifiedAd for the item, and targets the sender's
 * Account. routableEvent hands back that same instance on every call.
 */
package tracking2

import androidx.compose.runtime.internal.StabilityInferred
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement

/**
 * Shipment tracking event about the item [itemId], targeting the account [senderId].
 */
@StabilityInferred(parameters = 0)
internal abstract class ShipmentTrackerEvent(
    type: EventType,
    name: String,
    label: String,
    senderId: String,
    itemId: String
) : TrackerEventBase() {

    /**
     * Built once in the initializer from the constructor arguments, so an instance always reports
     * the same sender and item.
     */
    private val event: TrackerEvent = TrackerEvent(type)
        .apply {
            this.`object` = UIElement("subito", UIElement.UIType.Content, "shipment", name)
                .apply {
                    this.label = label
                    // Only the item id varies here; the other ClassifiedAd arguments are fixed.
                    this.inReplyTo = ClassifiedAd("subito", itemId, "", "")
                }
            // The target is the sender's account, not the viewer's; the sender id arrives
            // unchanged from the subclass.
            this.target = Account("subito", senderId)
        }

    override fun routableEvent(): BaseRoutableEvent = event

    /**
     * The generated equals of each subclass compares only senderId and itemId, so two events of
     * the same subclass for the same pair are equal.
     */
    internal data class AcceptClickEvent(
        private val senderId: String,
        private val itemId: String
    ) : ShipmentTrackerEvent(
        type = EventType.Click,
        name = "accept_selling",
        label = "Accetta la richiesta - S - Step 1",
        senderId = senderId,
        itemId = itemId
    )

    /**
     * Shares its name and label with AcceptClickEvent and differs only in event type, View against
     * Click.
     */
    internal data class AcceptViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : ShipmentTrackerEvent(
        type = EventType.View,
        name = "accept_selling",
        label = "Accetta la richiesta - S - Step 1",
        senderId = senderId,
        itemId = itemId
    )

    internal data class ConfirmViewEvent(
        private val senderId: String,
        private val itemId: String
    ) : ShipmentTrackerEvent(
        type = EventType.View,
        name = "confirm_availability",
        label = "Conferma vendita - S",
        senderId = senderId,
        itemId = itemId
    )

    /**
     * The confirm view and click events share their name and label, so only the type tells them
     * apart.
     */
    internal data class ConfirmClickEvent(
        private val senderId: String,
        private val itemId: String
    ) : ShipmentTrackerEvent(
        type = EventType.Click,
        name = "confirm_availability",
        label = "Conferma vendita - S",
        senderId = senderId,
        itemId = itemId
    )

    /**
     * Uses the same "confirm_availability" name as the confirm events but its own label, which is
     * the only way to tell it from ConfirmClickEvent.
     */
    internal data class ToSClickEvent(
        private val senderId: String,
        private val itemId: String
    ) : ShipmentTrackerEvent(
        type = EventType.Click,
        name = "confirm_availability",
        label = "Leggi termini e condizioni - Conferma vendita - S",
        senderId = senderId,
        itemId = itemId
    )
}
