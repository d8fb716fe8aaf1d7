/*
 * Builds the Android intents for Knocker notifications and reads their tracking data back. The
 * dismiss broadcast and the tap intent carry the same tracking bundle, a parcelable stored under
 * one key, which extractTrackingData later pulls out of an intent. The tap target comes from the
 * notification_url data entry and is resolved by LaunchRouter.
 */
package it.subito.notifications.push.impl.knocker

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.oblera.knocker.android.model.KnockerNotification
import it.subito.notifications.push.impl.knocker.events.KnockerPushNotificationTrackingData
import it.subito.notifications.push.impl.knocker.receivers.KnockerDefaultBroadcastReceiver
import java.net.URI
import navigation.LaunchRouter

class KnockerNotificationIntents(
    private val context: Context,
    private val launchRouter: LaunchRouter
) : KnockerNotificationFactory {

    override fun createPendingIntent(notification: KnockerNotification): PendingIntent {
        // Dismissal is sent as an explicit broadcast to KnockerDefaultBroadcastReceiver, with the
        // tracking data attached as extras.
        return Intent("KnockerPushNotificationActionDismissed", null, context, KnockerDefaultBroadcastReceiver::class.java).run {
            putExtras(buildTrackingBundle(notification))

            // Using the notification id's hash as the request code gives each notification its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when that code already
            // exists, and FLAG_IMMUTABLE keeps the sender from altering the intent.
            PendingIntent.getBroadcast(
                context,
                notification.notificationId.hashCode(),
                this,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun createIntent(notification: KnockerNotification): Intent {
        val uri = try {
            val action = notification.data["notification_url"]

            // A missing or blank url becomes the literal string "null", which is parsed into a Uri
            // instead of being passed on as a null uri.
            val uriString = if (action.isNullOrBlank()) {
                "null"
            } else {
                // java.net.URI checks the syntax, and a malformed url throws; the catch below then
                // hands the router a null uri.
                URI(action).toString()
            }

            Uri.parse(uriString)
        } catch (e: Exception) {
            null
        }

        return launchRouter.createIntent(uri, buildTrackingBundle(notification))
    }

    override fun extractTrackingData(intent: Intent): KnockerPushNotificationTrackingData? {
        // Gives null when the extra is absent or is some other parcelable type.
        return intent.getParcelableExtra<Parcelable>(BUNDLE_TRACKING_DATA_KEY) as? KnockerPushNotificationTrackingData
    }

    companion object {
        private const val BUNDLE_TRACKING_DATA_KEY = "tracking_data"

        @JvmStatic
        fun buildTrackingBundle(notification: KnockerNotification): Bundle = KnockerPushNotificationTrackingData(
            knockerRequestId = notification.requestId,
            knockerNotificationId = notification.notificationId,
            pushTitle = notification.data["push_title"].orEmpty(),
            pushContentId = notification.contentId,
            pushType = notification.data["push_type"],
        ).let { bundleOf(BUNDLE_TRACKING_DATA_KEY to it) }
    }
}
