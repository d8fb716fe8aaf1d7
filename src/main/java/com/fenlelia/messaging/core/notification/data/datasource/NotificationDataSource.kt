/*
 * Contract for a store of notification messages grouped under a nullable key, with check, read,
 * add and remove operations.
 */
package com.fenlelia.messaging.core.notification.data.datasource

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface NotificationDataSource {
    operator fun contains(key: String?): Boolean
    fun get(key: String?): Collection<NotificationMessage>?
    fun add(key: String?, notification: MessagingNotification): Boolean
    /**
     * Each add returns a Boolean success flag.
     */
    fun add(key: String?, message: NotificationMessage): Boolean
    fun remove(key: String?)
}
