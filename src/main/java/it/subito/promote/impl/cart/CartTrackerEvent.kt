/*
 * Defines click tracking events for the cart voucher field. The abstract base builds one
 * TrackerEvent from its constructor arguments and exposes it through a final getEvent. Each data
 * subclass fixes the element id and element type, and derives the source and intent from its entry
 * point.
 */
package it.subito.promote.impl.cart

import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import promote.mapping.toEventType
import promote.mapping.toSourceTag
import app.tracking.event.TrackerEventBase

abstract class CartTrackerEvent constructor(
    intent: EventType?,
    source: String,
    elementId: String,
    elementType: String?
) : TrackerEventBase() {
    private val trackerEvent = TrackerEvent(EventType.View).apply {
        type = "Click"
        this.intent = intent
        `object`= UIElement("subito", UIElement.UIType.Form, source, elementId).apply {
            this.elementType = elementType
        }
    }

    /**
     * Final, so subclasses can change the event only through their constructor arguments.
     */
    final override fun getEvent(): BaseRoutableEvent = trackerEvent

    data class VoucherInputFocus(
        private val entryPoint: PromoteEntryPoint
    ) : CartTrackerEvent(
        source = entryPoint.toSourceTag(),
        intent = entryPoint.toEventType(),
        elementId = "voucher-insertion",
        elementType = null
    )

    data class ApplyPromocode(
        private val entryPoint: PromoteEntryPoint
    ) : CartTrackerEvent(
        source = entryPoint.toSourceTag(),
        intent = entryPoint.toEventType(),
        elementId = "voucher-apply",
        elementType = "Button"
    )
}
