/*
 * Turns a notification message into the PendingIntent its notification opens, or null.
 */
package com.fenlelia.messaging.core.notification.ui

import android.app.PendingIntent
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface ContentIntentProvider {
    fun execute(notification: NotificationMessage): PendingIntent?
}
