/*
 * Shows a system notification for a Knocker push. On the IO dispatcher it downloads an optional
 * image, builds the notification and posts it, then tracks a push event if the tech events toggle
 * is on. The hash of notificationId serves both as the posting id and as the pending intent
 * request code, so a repeat push with the same id replaces the earlier notification. The image
 * load blocks on Glide's future, which is why notify switches dispatcher first.
 */
package it.subito.notifications.push.impl.knocker.handlers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import it.subito.notifications.push.impl.knocker.KnockerNotificationFactory
import app.notifications.knocker.PushNotificationEvent
import app.tracking.event.Tracker2
import app.ui.navigation2.DimensionUtils
import ad.toggles.TechEventsEnabledToggle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.oblera.knocker.android.model.KnockerNotification
import feature.toggles.FeatureFlags
import it.subito.thread.api.DispatcherProvider
import push.NotificationFactory
import kotlinx.coroutines.withContext
import messaging.MessagingHandler

internal class DefaultNotificationHandler(
    private val context: Context,
    private val contextProvider: DispatcherProvider,
    private val notificationIntentFactory: KnockerNotificationFactory,
    private val notificationFactory: NotificationFactory,
    private val notificationManager: NotificationManager,
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle
) : MessagingHandler {

    override suspend fun notify(notification: KnockerNotification) {
        withContext(contextProvider.ioDispatcher) {
            val image: Bitmap? = loadImage(notification)

            buildNotification(notification, image)?.let { notifyBuilder ->
                notificationManager.notify(notification.notificationId.hashCode(), notifyBuilder)

                // Tracking happens only after a notification was posted, so a push that
                // buildNotification drops is never tracked.
                if (FeatureFlags.isEnabled(techEventsEnabledToggle)) {
                    val pushType = notification.data[FIELD_TYPE] as String?
                    tracker.track(PushNotificationEvent(pushType))
                }
            }
        }
    }

    private fun buildNotification(notification: KnockerNotification, image: Bitmap?): Notification? {
        val pushTitle = notification.data[FIELD_TITLE] as String? ?: ""
        val pushContent = notification.content.orEmpty()

        // With neither a title nor content there is nothing to show, and the null result skips
        // posting.
        if (pushTitle.isEmpty() && pushContent.isEmpty()) {
            return null
        }

        val notificationHash = notification.notificationId.hashCode()
        val intent = notificationIntentFactory.createIntent(notification)
        val pendingIntent = notificationFactory.createPendingIntent(notificationHash, intent)
        // An empty title is passed on as null rather than as an empty string.
        val result = notificationFactory.createNotification(
            if (pushTitle.isEmpty()) null else pushTitle,
            pushContent,
            image,
            pendingIntent,
        )

        // The delete intent fires when the user dismisses the notification, separate from the tap
        // intent built above.
        result.deleteIntent = notificationIntentFactory.createPendingIntent(notification)

        return result
    }

    private fun loadImage(notification: KnockerNotification): Bitmap? {
        val url = notification.data[FIELD_IMAGE] as String?
        return if (url != null) {
            // Any failure while downloading or decoding yields null, so the notification is still
            // posted, just without an image.
            runCatching {
                // The dp bounds become pixels for this screen; for example, at density 2.0 the 400
                // by 200 dp box becomes 800 by 400 px.
                val width = DimensionUtils.dpToPx(context, IMAGE_MAX_WIDTH_DP).toInt()
                val height = DimensionUtils.dpToPx(context, IMAGE_MAX_HEIGHT_DP).toInt()
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.centerCropTransform())
                    .submit(width, height)
                    .get()
            }.getOrNull()
        } else {
            null
        }
    }

    private companion object {

        const val FIELD_TITLE = "push_title"
        const val FIELD_IMAGE = "image"
        const val FIELD_TYPE = "push_type"
        const val IMAGE_MAX_WIDTH_DP = 400f
        /**
         * The height is half the width, 200dp, so images are center-cropped to a 2:1 box.
         */
        const val IMAGE_MAX_HEIGHT_DP = IMAGE_MAX_WIDTH_DP / 2
    }
}
