/*
 * Keeps notification messages in memory, with one set per conversation id. Add and read both lock
 * on the instance, so creating a conversation's set and copying it never interleave with another
 * add. get returns a copy, so callers cannot change the stored set. add refuses null or blank
 * conversation ids, and remove drops a whole conversation at once.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class MemCacheNotificationDataSource: NotificationDataSource {

    private val notificationsMap: ConcurrentHashMap<String, MutableSet<NotificationMessage>> =
        ConcurrentHashMap()

    override fun add(conversationId: String?, notification: NotificationMessage): Boolean {
        if (conversationId.isNullOrBlank()) return false
        // The check and the put run under the lock, so two first adds for the same conversation
        // cannot each install a separate set.
        synchronized(this) {
            if (!notificationsMap.containsKey(conversationId)) {
                notificationsMap[conversationId] =
                    Collections.synchronizedSet(mutableSetOf())
            }
            // Returns false when an equal message is already in the set.
            return notificationsMap[conversationId]?.add(notification) ?: false
        }
    }

    override fun get(conversationId: String?): List<NotificationMessage>? {
        // Ids that fail isNotEmpty get null, while an unknown conversation gets an empty list.
        return if (conversationId.isNotEmpty()) synchronizedGet(conversationId) else null
    }

    override fun add(conversationId: String?, notification: MessagingNotification): Boolean {
        return add(conversationId, NotificationMessage(notification))
    }

    private fun synchronizedGet(conversationId: String?): List<NotificationMessage> =
        if (!conversationId.isNullOrEmpty() && notificationsMap.containsKey(conversationId)) {
            synchronized(this) {
                notificationsMap[conversationId]?.let { ArrayList(it) } ?: emptyList()
            }
        } else {
            emptyList()
        }

    override fun contains(conversationId: String?): Boolean {
        return conversationId.isNotNull() && notificationsMap.containsKey(conversationId)
    }

    override fun remove(conversationId: String?) {
        if (contains(conversationId)) {
            notificationsMap.remove(conversationId)
        }
    }
}
