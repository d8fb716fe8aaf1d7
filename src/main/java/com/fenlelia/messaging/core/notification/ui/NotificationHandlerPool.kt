/*
 * Keeps an ordered list of notification handlers and offers each notification to them from newest
 * to oldest, stopping at the first one that returns true.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification

public class NotificationHandlerPool {
    private val notificationHandlers: MutableList<NotificationHandler> = mutableListOf()
    public fun buildNotification(messagingNotification: MessagingNotification): Boolean {
        // If A and then B are registered, B is asked first, and A is asked only when B returns
        // false.
        for (i in notificationHandlers.size - 1 downTo 0) {
            if (notificationHandlers[i].notify(messagingNotification)) return true
        }
        return false
    }

    public fun clear() {
        notificationHandlers.clear()
    }

    public operator fun contains(notificationHandler: NotificationHandler): Boolean =
        notificationHandler in notificationHandlers

    public fun register(notificationHandler: NotificationHandler) {
        // Duplicates are allowed, and unregister removes only the first matching entry.
        notificationHandlers.add(notificationHandler)
    }

    public fun unregister(notificationHandler: NotificationHandler) {
        notificationHandlers.remove(notificationHandler)
    }
}
