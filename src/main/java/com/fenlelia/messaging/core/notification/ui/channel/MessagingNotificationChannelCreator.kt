/*
 * Registers the app's notification channel on Android O and later, using the settings held by
 * resourceProvider. execute exits without a channel id and creates the channel only if none with
 * that id exists yet. An existing channel is therefore never changed by this class.
 */
package com.fenlelia.messaging.core.notification.ui.channel

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider

@RequiresApi(Build.VERSION_CODES.O)
open class MessagingNotificationChannelCreator(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context
) : NotificationChannelCreator {

    override fun execute() {
        val channelId = resourceProvider.notificationChannelId

        // A null or empty id means no channel is configured.
        if (channelId.isNullOrEmpty()) {
            return
        }

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        val channel = notificationManagerCompat
            .getNotificationChannel(resourceProvider.notificationChannelId!!)

        // An existing channel keeps its current settings, because it is only created when missing.
        if (channel == null) {
            createNotificationChannel(notificationManagerCompat)
        }
    }

    protected open fun createNotificationChannel(
        notificationManager: NotificationManagerCompat
    ) {
        // Subclasses calling this directly still stop here when no channel is configured.
        if (!resourceProvider.hasChannel()) {
            return
        }

        val notificationChannel = NotificationChannel(
            resourceProvider.notificationChannelId,
            resourceProvider.notificationChannelName,
            resourceProvider.notificationChannelImportance
        )

        notificationChannel.enableLights(resourceProvider.lightsChannelEnable)
        notificationChannel.enableVibration(resourceProvider.vibrationChannelEnable)

        // A color of 0 leaves the default light color in place.
        if (resourceProvider.notificationChannelColor != 0) {
            notificationChannel.lightColor = resourceProvider.notificationChannelColor
        }

        // Sound is set only when both sound and attributes are present; otherwise the channel
        // keeps the default notification sound.
        if (resourceProvider.notificationChannelSound != null &&
            resourceProvider.notificationChannelAudioAttributes != null
        ) {
            notificationChannel.setSound(
                resourceProvider.notificationChannelSound,
                resourceProvider.notificationChannelAudioAttributes
            )
        }

        notificationManager.createNotificationChannel(notificationChannel)
    }
}
