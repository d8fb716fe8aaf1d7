package app.tracking.event

/** The app's tracker: each event goes to the consumers that send it on. */
interface Tracker2 {
    fun track(event: TrackingEvent)
}
