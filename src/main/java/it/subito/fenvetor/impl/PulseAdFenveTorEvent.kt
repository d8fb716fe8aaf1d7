/*
 * Tracking event for a click on an ad's quality seal: it wraps an engagement event whose UI
 * element identifies the classified by the ad's type label, and it hands that event to the tracker
 * base through getEvent.
 */
package it.subito.fenvetor.impl

import ads2.Ad
import app.classifieds.typeLabel
import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.EngagementEvent
import com.oblera.shared.events.schema.objects.UIElement

data class PulseAdFenveTorEvent(
    private val ad: Ad
) : TrackerEventBase() {
    /**
     * Built once per instance at construction, and a null type label becomes an empty string.
     */
    private val event: EngagementEvent =
        EngagementEvent(
            UIElement(
                "subito",
                UIElement.UIType.Classified,
                ad.typeLabel.orEmpty(),
                "click-on-quality-seal"
            )
        ).apply {
            // Marks the engagement as a click whose intent is to open.
            action = EngagementEvent.Action.Click
            intent = EventType.Open
        }

    override fun getEvent(): BaseRoutableEvent = event

    override fun toString(): String = "PulseAdFenveTor(ad=$ad)"
}
