/*
 * Builds an engagement event for a click on an ad's promote button. The event is created once at
 * construction, and routableEvent returns that stored event.
 */
package it.subito.addetail.impl.tracking

import ads2.Ad
import app.classifieds.typeLabel
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

internal data class PulseAdPromoteClick(
    private val ad: Ad
) : TrackerEventBase() {

    private val event: EngagementEvent

    init {
        // The element name is the ad's type label, or an empty string when there is none. The
        // elementType becomes "button" after lowercasing.
        event = EngagementEvent(
            UIElement(
                "subito",
                UIElement.UIType.Classified,
                ad.typeLabel.orEmpty(),
                "aumenta-visibilità-button",
            ).apply { elementType = "Button".lowercase() }
        ).apply {
            action = EngagementEvent.Action.Click
            intent = EventType.Open
        }
    }

    override fun routableEvent(): BaseRoutableEvent {
        return event
    }
}
