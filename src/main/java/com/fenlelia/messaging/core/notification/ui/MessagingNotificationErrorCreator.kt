/*
 * Creates the error notification shown when a notification reply fails to send.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface MessagingNotificationErrorCreator {
    fun createNotificationError(notification: NotificationMessage)
}
