/*
 * Builds an engagement tracking event for a cart action. The factory maps an entry point and an
 * agreement type to a source tag, a fixed element id and an optional intent. The class wraps these
 * in a form-type UI element and returns that event from getEvent.
 */
package it.subito.promote.impl.cart

import promote.api.AgreementType
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.UnhandledPromoteActionException
import promote.mapping.toEventType
import promote.mapping.toSourceTag
import app.tracking.event.TrackerEventBase

class CartActionEvent(intent: EventType?, source: String, elementId: String) :
    TrackerEventBase() {
    private val engagementEvent = EngagementEvent(
        UIElement("subito", UIElement.UIType.Form, source, elementId)
    ).apply {
        // The intent is set after construction and is null for every action except a purchase.
        this.intent = intent
    }

    override fun getEvent(): BaseRoutableEvent = engagementEvent

    object CartActionEventFactory {
        fun create(entryPoint: PromoteEntryPoint, action: AgreementType) =
            CartActionEvent(
                source = entryPoint.toSourceTag(),
                elementId = when (action) {
                    AgreementType.TERMS_OF_SERVICE -> "termini-condizioni-vendita"
                    AgreementType.PURCHASE -> "acquista-button"
                    else -> throw UnhandledPromoteActionException(
                        "Tracking Cart Action not handled yet: ${action.name}"
                    )
                },
                intent = if (action == AgreementType.PURCHASE) {
                    entryPoint.toEventType()
                } else {
                    null
                }
            )
    }
}
