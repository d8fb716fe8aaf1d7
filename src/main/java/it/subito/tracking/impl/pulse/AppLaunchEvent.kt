/*
 * Wraps launch-time state into a Pulse Launch tracker event. The event carries an Application
 * object with the app signature and version code, the notification and geolocation flags as custom
 * fields, and the install referrer as its url.
 */
package it.subito.tracking.impl.pulse

import app.tracking.event.TrackerEventBase
import com.oblera.pulse.tracker.environment.ApplicationProperties
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Application

data class AppLaunchEvent(
    private val notificationsActive: Boolean,
    private val geolocationActive: Boolean,
    private val properties: ApplicationProperties,
    private val referrer: String?
) : TrackerEventBase() {

    override fun toTrackerEvent(): BaseRoutableEvent = TrackerEvent(EventType.Launch).apply {
        `object` = Application(
            null,
            properties.signature,
            properties.versionCode
        ).apply {
            customFields = hashMapOf(
                "notificationsActive" to notificationsActive,
                "geolocationActive" to geolocationActive
            )
            // With no referrer the url is left as it was instead of being set to null.
            if (referrer!=null) {
                url = referrer
            }
        }
    }
}
