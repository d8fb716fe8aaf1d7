/*
 * Contract for adding actions to a notification builder for an optional message and returning the
 * builder, with a reply action requested by default.
 */
package com.oblera.domain.messaging.ui.notification.action

import androidx.core.app.NotificationCompat
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage

interface NotificationActionInjector {
    fun execute(builder: NotificationCompat.Builder, notificationMessage: NotificationMessage?, hasReplyAction: Boolean = true): NotificationCompat.Builder
}
