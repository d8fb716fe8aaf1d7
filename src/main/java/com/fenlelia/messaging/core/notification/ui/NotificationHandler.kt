package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification

/**
 * Return true only when handled; false passes the notification to older handlers, then the
 * default.
 */
public fun interface NotificationHandler {
    /**
     * Handle a messaging notification.
     * Note: If the Notification is not handled you should return false,
     * So it can be handle by the default Notification service
     */
    public fun notify(messagingNotification: MessagingNotification): Boolean
}
