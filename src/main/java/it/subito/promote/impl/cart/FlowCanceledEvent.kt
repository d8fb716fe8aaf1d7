package it.subito.promote.impl.cart

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

/**
 * The cart closed without paying: from the promote page (my ads, home) or from the ad insertion
 * flow (insertion, prolong), told apart by the form's source.
 */
internal sealed class FlowCanceledEvent(source: String) : TrackerEventBase() {
    private val event = EngagementEvent(UIElement("subito", UIElement.UIType.Form, source, "close-button"))

    override fun getEvent(): BaseRoutableEvent = event

    object Promote : FlowCanceledEvent("promote-ad")

    object Aif : FlowCanceledEvent("aif")
}
