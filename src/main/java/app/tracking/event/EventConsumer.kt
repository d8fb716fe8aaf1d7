package app.tracking.event

/** Takes the events that the Tracker2 hands on. */
interface EventConsumer {
    fun handleEvent(event: TrackingEvent)
}
