package events

import app.tracking.event.TrackingEvent
import com.fenlelia.trust.common.core.config.Tracker

/**
 * A trust SDK tracker for one kind of event: events of [eventType] (and its subclasses) reach [onEvent], others are
 * ignored.
 */
abstract class EventTracker(private val eventType: Class<out TrackingEvent>) : Tracker {

    final override fun track(event: TrackingEvent) {
        if (eventType.isInstance(event)) {
            onEvent(event)
        }
    }

    abstract fun onEvent(event: TrackingEvent)
}
