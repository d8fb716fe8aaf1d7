/*
 * Forwards each non-null activation notification from the SDK to the tracker as an
 * ActivateTrackerEvent stamped with the deploy stage given at construction; a null message is
 * dropped without tracking.
 */
package experiments

import app.tracking.event.Tracker2
import com.fenlelia.houston.event.data.shared.DeployStage
import com.optimizely.ab.notification.ActivateNotification
import com.optimizely.ab.notification.NotificationHandler

class ActivateNotificationHandler(
    private val tracker: Tracker2,
    private val deployStage: DeployStage
) : NotificationHandler<ActivateNotification> {

    override fun handle(message: ActivateNotification?) {
        val activateNotification = message ?: return

        tracker.track(
            ActivateTrackerEvent(
                activateNotification = activateNotification,
                stage = deployStage
            )
        )
    }
}
