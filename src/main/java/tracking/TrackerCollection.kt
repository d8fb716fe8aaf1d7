package tracking

import app.tracking.event.TrackingEvent
import com.fenlelia.trust.common.core.config.Tracker

/**
 * The trust SDK's trackers as one: each event goes to every tracker.
 */
class TrackerCollection(private val trackers: Collection<Tracker>) {
    fun track(event: TrackingEvent) = trackers.forEach { it.track(event) }
}
