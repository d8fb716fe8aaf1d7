/*
 * Bridges a NotificationHandlerPool to callers: flow() turns pool notifications into a cold Flow
 * whose handler exists only while it is collected, and register and unregister pass handlers
 * straight to the pool for callers who manage them by hand.
 */
package com.fenlelia.messaging.core.common.ui.actions

import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RegisterToNotificationHandlerPool(
    private val notificationHandlerPool: NotificationHandlerPool
) {
    /**
     * Each collection registers its own handler, and trySend never suspends the pool's caller; if
     * the channel buffer is full, the notification is dropped.
     */
    fun flow(): Flow<MessagingNotification> {
        return callbackFlow {
            val notificationHandler = NotificationHandler { notification ->
                trySend(notification)
                false
            }
            notificationHandlerPool.register(notificationHandler)

            // Keeps the flow open until the collector cancels, then removes this handler so the
            // pool stops calling a finished collector.
            awaitClose { notificationHandlerPool.unregister(notificationHandler) }
        }
    }

    fun register(notificationHandler: NotificationHandler) {
        notificationHandlerPool.register(notificationHandler)
    }

    fun unregister(notificationHandler: NotificationHandler) {
        notificationHandlerPool.unregister(notificationHandler)
    }
}
