/*
 * Builds a form engagement tracking event for opening the info of a paid option group, tagged with
 * the entry point's source tag.
 */
package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOptionGroup
import promote.mapping.toSourceTag

class PaidOptionGroupInfoEvent(
    entryPoint: PromoteEntryPoint,
    paidOptionGroup: PaidOptionGroup
) : TrackerEventBase() {
    /**
     * Built once in the constructor, so getEvent always returns this same instance; the element
     * name is the group name after an info- prefix.
     */
    private val event = EngagementEvent(
        UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            "info-${paidOptionGroup.name}"
        )
    )

    override fun getEvent(): BaseRoutableEvent = event
}
