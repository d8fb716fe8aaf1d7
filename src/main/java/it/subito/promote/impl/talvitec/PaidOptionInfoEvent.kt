package it.subito.promote.impl.talvitec

import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement
import it.subito.app.tracking.event.RoutableEventSource
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import it.subito.promote.mapping.toPaidOptionKey
import it.subito.promote.mapping.toSourceTag

class PaidOptionInfoEvent(
    entryPoint: PromoteEntryPoint,
    paidOption: PaidOption
) : RoutableEventSource() {
    /**
     * Built once at construction, so every getEvent call returns the same instance.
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
