/*
 * Forwards each non-null Optimizely track notification to the app tracker, converting it first
 * with ConvertTrackerEvent.
 */
package experiments

import app.tracking.event.Tracker2
import com.optimizely.ab.notification.NotificationHandler
import com.optimizely.ab.notification.TrackNotification

class OptimizelyNotificationListener(
    private val tracker: Tracker2
) : NotificationHandler<TrackNotification> {

    override fun handle(message: TrackNotification?) {
        // A null notification is ignored.
        val event = message?.let {
            ConvertTrackerEvent(it)
        } ?: return
        tracker.track(event)
    }
}
