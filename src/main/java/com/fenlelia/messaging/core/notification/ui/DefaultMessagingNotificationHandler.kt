/*
 * Records each incoming messaging notification in the per-conversation data source, then has the
 * optional creator build and show it.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class DefaultMessagingNotificationHandler(
    private val notificationCreator: MessagingNotificationCreator?,
    private val notificationDataSource: NotificationDataSource
) : NotificationHandler {
    override fun notify(notification: MessagingNotification): Boolean {
        val notificationMessage = NotificationMessage(notification)
        notificationDataSource.add(notification.conversationId, notification)
        // The cache write above happens even without a creator, and a null creator makes notify
        // report false.
        return notificationCreator?.createAndShowNotification(notification = notificationMessage) ?: false
    }
}
