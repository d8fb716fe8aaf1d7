package events

import app.tracking.event.EventConsumer
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent

/**
 * A [Tracker2] that propagates any event received to all [EventConsumer]s.
 */
public class EventBroadcaster(
    private val eventConsumers: Set<EventConsumer>
) : Tracker2 {

    /**
     * Consumers run in the set's iteration order. A consumer that throws stops delivery to the
     * consumers after it.
     */
    override fun track(event: TrackingEvent) = eventConsumers.forEach { consumer -> consumer.handleEvent(event) }
}
