/*
 * Describes the tracking events of the shipment availability confirmation step. Each nested data
 * class fixes the event type and label and passes its senderId and itemId to the base class. The
 * base class builds one routableEvent at construction: a TrackerEvent whose object is a content
 * UIElement carrying the label, replying to a ClassifiedAd for itemId and targeting an Account for
 * senderId.
 */
package tracking.shipment

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement

abstract class AnalyticsEvent(eventType: EventType, label: String, senderId: String, itemId: String) : TrackerEventBase() {

    /**
     * Built once from the constructor arguments; the label is set on the UIElement, not on the
     * TrackerEvent.
     */
    override val routableEvent: BaseRoutableEvent = TrackerEvent(eventType).apply {
        `object` = UIElement("examplemarket", UIElement.UIType.Content, "shipment", "confirm_availability").apply {
            this.label = label
            inReplyTo = ClassifiedAd("examplemarket", itemId, "", "")
        }
        target = Account("examplemarket", senderId)
    }

    /**
     * The two click events differ only in label; ConfirmViewEvent uses the View type. Data class
     * equality compares only senderId and itemId.
     */
    data class AccountMissingClickEvent(
        val senderId: String,
        val itemId: String,
    ) : AnalyticsEvent(EventType.Click, "Procedi alla spedizione (inserimento info) - S", senderId, itemId)

    data class AccountExistsClickEvent(
        val senderId: String,
        val itemId: String,
    ) : AnalyticsEvent(EventType.Click, "Procedi alla spedizione (completa o modifica) - S", senderId, itemId)

    data class ConfirmViewEvent(
        val senderId: String,
        val itemId: String,
    ) : AnalyticsEvent(EventType.View, "Informazioni per la vendita - S", senderId, itemId)
}
