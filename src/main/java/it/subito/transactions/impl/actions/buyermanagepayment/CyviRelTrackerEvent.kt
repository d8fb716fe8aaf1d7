/*
 * Builds analytics tracker events tied to one item and one other user. Each subclass fixes an
 * event type, View or Click, and a label, then forwards the other user's id, the item id and an
 * IntegrationAction to the base class. The base constructor assembles one TrackerEvent. Its object
 * is a UIElement carrying that label and replying to a ClassifiedAd for the item, and its target
 * is an Account for the other user. routableEvent then hands out that prebuilt event, and two
 * instances of a subclass are equal when their user id, item id and action match.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Account
import com.oblera.shared.events.schema.objects.ClassifiedAd
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.transactions.api.IntegrationAction

sealed class CyviRelTrackerEvent(
    type: EventType,
    label: String,
    otherUserId: String,
    itemId: String,
    action: IntegrationAction
) : TrackerEventBase() {

    /**
     * Built once during construction, so every call to routableEvent returns this same instance.
     */
    private val event = TrackerEvent(type).apply {
        `object` = UIElement(
            "marketplace",
            UIElement.UIType.Content,
            "shipment",
            when (action) {
                IntegrationAction.CLOSE -> "pickup"
                else -> ""
            }
        ).apply {
            this.label = label
            // Links the element to the ad with this itemId; the ad's other two fields are passed
            // empty.
            inReplyTo = ClassifiedAd(
                "marketplace",
                itemId,
                "",
                ""
            )
        }
        // The counterpart of the event is the account of otherUserId.
        target = Account(
            "marketplace",
            otherUserId
        )
    }

    /**
     * Final, so no subclass can swap in a different event from the one built above.
     */
    final override fun routableEvent(): BaseRoutableEvent {
        return event
    }

    // The private primary constructors fix the property order used by equals, hashCode and toString.
    data class BuyerConfirmItemReceivedClickEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.Click,
        "Conferma ricezione - B",
        otherUserId,
        itemId,
        action
    ) {
        /**
         * Public entry point that takes the action first and reorders it into the private
         * constructor; otherUserId and itemId are both Strings, so swapping them compiles without
         * error.
         */
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }

    /**
     * The only View event here; the other five subclasses are Click events.
     */
    data class DraroDexViewEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.View,
        "Segnala problema - B",
        otherUserId,
        itemId,
        action
    ) {
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }

    data class DraroDexItemNotMatchingClickEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.Click,
        "Articolo diverso da descrizione - B",
        otherUserId,
        itemId,
        action
    ) {
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }

    data class DraroDexPackageNotReceivableClickEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.Click,
        "Problemi ricezione pacco - B",
        otherUserId,
        itemId,
        action
    ) {
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }

    data class DraroDexReturnTheItemClickEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.Click,
        "Diritto di recesso - B",
        otherUserId,
        itemId,
        action
    ) {
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }

    data class BuyerHowToOpenADisputeClickEvent private constructor(
        private val otherUserId: String,
        private val itemId: String,
        private val action: IntegrationAction
    ) : CyviRelTrackerEvent(
        EventType.Click,
        "Come aprire contestazione - B",
        otherUserId,
        itemId,
        action
    ) {
        constructor(action: IntegrationAction, otherUserId: String, itemId: String) :
            this(otherUserId, itemId, action)
    }
}
