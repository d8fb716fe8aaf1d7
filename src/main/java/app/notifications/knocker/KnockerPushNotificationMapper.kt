/*
 * Turns push tracking data into tracker events. mapTrackingData returns the click event and
 * toDismissedEvent returns the dismiss event. Both wrap a NotificationContent built by one private
 * helper, so the two events carry identical content.
 */
package app.notifications.knocker

import com.oblera.shared.events.schema.objects.Content
import com.oblera.shared.events.schema.objects.NotificationContent
import it.subito.notifications.push.impl.knocker.events.KnockerPushNotificationTrackingData

class KnockerPushNotificationMapper : TrackingDataMapper {
    /**
     * The constructor arguments are positional, so the knocker notification id, the push content
     * id and title, and the request id must stay in this order.
     */
    private fun buildNotificationContent(trackingData: KnockerPushNotificationTrackingData): NotificationContent {
        return NotificationContent(
            "examplemarket",
            trackingData.knockerNotificationId,
            NotificationContent.Channel.Mobile,
            Content(
                "examplemarket",
                trackingData.pushContentId,
                trackingData.pushTitle,
            ).also {
                // Only the savedSearches push type is renamed. Any other value is copied
                // unchanged, and a null type becomes an empty string.
                it.atType = when (trackingData.pushType) {
                    "savedSearches" -> "saved-searches-push-notification"
                    else -> trackingData.pushType.orEmpty()
                }
            },
            trackingData.knockerRequestId,
        ).also {
            // The sub-channel is set after construction, so every content built here is marked
            // Android.
            it.subChannel = NotificationContent.SubChannel.Android
        }
    }

    override fun mapTrackingData(trackingData: KnockerPushNotificationTrackingData): KnockerPushNotificationClicked {
        return KnockerPushNotificationClicked(buildNotificationContent(trackingData))
    }

    fun toDismissedEvent(trackingData: KnockerPushNotificationTrackingData): KnockerPushNotificationDismissed {
        return KnockerPushNotificationDismissed(buildNotificationContent(trackingData))
    }
}
