package experiments

import app.tracking.event.Tracker2
import com.optimizely.ab.notification.e
import com.optimizely.ab.notification.i_2

class OptimizelyNotificationListener(
    private val tracker: Tracker2
) : e {

    override fun a(notification: Any?) {
        // A null notification is ignored. A non-null value of another type throws on the cast.
        val event = (notification as i_2?)?.let {
            ConvertTrackerEvent(it)
        } ?: return
        tracker.track(event)
    }
}
