/*
 * Tracking event for the continue button of the promote form. It is built once per instance as an
 * engagement event whose UI element carries a source tag taken from the entry point.
 */
package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.promote.api.PromoteEntryPoint
import promote.mapping.toSourceTag
import app.tracking.event.TrackerEventBase

class PromoteContinueEvent(
    entryPoint: PromoteEntryPoint
) : TrackerEventBase() {

    private val event =
        EngagementEvent(
            UIElement(
                "subito",
                UIElement.UIType.Form,
                entryPoint.toSourceTag(),
                "continua-button",
            )
        )

    override fun getEvent(): BaseRoutableEvent = event
}
