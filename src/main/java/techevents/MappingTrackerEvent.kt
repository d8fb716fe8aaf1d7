package techevents

import app.tracking.event.TrackerEventBase
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TechEvent
import com.oblera.shared.events.schema.objects.TechMetric

/**
 * The tech event sent when a payment could not be turned into a purchase (sent while the tech
 * events toggle is on).
 */
object MappingTrackerEvent : TrackerEventBase() {
    private val event = TechEvent(TechMetric("subito", "purchase_error"))

    override fun getEvent(): BaseRoutableEvent = event
}
