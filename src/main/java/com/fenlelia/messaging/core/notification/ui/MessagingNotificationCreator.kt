/*
 * Builds a NotificationCompat builder for a message, or builds and shows one and returns a
 * Boolean.
 */
package com.fenlelia.messaging.core.notification.ui

import androidx.core.app.NotificationCompat
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface MessagingNotificationCreator {
    fun createNotification(notification: NotificationMessage): NotificationCompat.Builder
    fun createAndShowNotification(notification: NotificationMessage): Boolean
}
