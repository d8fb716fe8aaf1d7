/*
 * Builds a form engagement tracking event for opening the info of a single paid option, named by
 * its mapped key and tagged with the entry point's source tag.
 */
package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import app.tracking.event.TrackerEventBase
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import promote.mapping.toPaidOptionKey
import promote.mapping.toSourceTag

class PaidOptionInfoEvent(
    entryPoint: PromoteEntryPoint,
    paidOption: PaidOption
) : TrackerEventBase() {
    /**
     * Created eagerly at construction, so every getEvent call hands back this same event object.
     */
    private val event = EngagementEvent(
        UIElement(
            "subito",
            UIElement.UIType.Form,
            entryPoint.toSourceTag(),
            paidOption.toPaidOptionKey()
        )
    )

    override fun getEvent(): BaseRoutableEvent = event
}
