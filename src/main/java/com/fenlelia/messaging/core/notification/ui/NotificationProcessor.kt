/*
 * Filters incoming push payloads and hands only those whose data maps messagingPushKey to
 * messagingPushValue to NotificationCenter.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification

public open class NotificationProcessor(
    private val notificationCenter: NotificationCenter,
    private val messagingPushKey: String,
    private val messagingPushValue: String
) {
    public open fun processNotification(
        data: Map<String, String>?,
        title: String?,
        body: String?
    ): Boolean {
        // Null data or a missing key gives false, so the caller can route the push elsewhere; true
        // means the push was accepted, not yet shown.
        return if (messagingPushValue == data?.get(messagingPushKey)) {
            val notification = MessagingNotification(data, title, body)
            notificationCenter.processNotification(notification)
            true
        } else {
            false
        }
    }
}
