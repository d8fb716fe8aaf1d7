/*
 * Keeps notification messages in memory, grouped by conversation id, with each group held as an
 * insertion-ordered set so an equal message is stored only once. Adding and reading a group both
 * lock the instance. Readers get a copied list, so later adds do not change what they were given.
 * Removing a conversation drops its whole group.
 */
package com.oblera.domain.messaging.ui.notification

import com.oblera.domain.messaging.ui.notification.model.MessagingNotification
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class MemCacheNotificationDataSource : NotificationDataSource {

    /**
     * Maps a conversation id to its messages. Each set is synchronized and is created the first
     * time add is called for that id.
     */
    private val notificationsMap: ConcurrentHashMap<String, MutableSet<NotificationMessage>> = ConcurrentHashMap()

    override fun contains(conversationId: String?): Boolean {
        return conversationId.isNotNull() && notificationsMap.containsKey(conversationId!!)
    }

    override fun add(conversationId: String?, notification: NotificationMessage): Boolean {
        // A null or blank id is refused and false is returned.
        if (conversationId == null || conversationId.isBlank()) return false

        // Checking and creating the set under one lock stops two first adds for the same id from
        // each creating a set, which would lose one of the messages.
        synchronized(this) {
            if (!notificationsMap.containsKey(conversationId)) {
                val notifications = Collections.synchronizedSet(linkedSetOf<NotificationMessage>())
                notificationsMap[conversationId] = notifications
            }
            // Returns false when the set already holds an equal message.
            return notificationsMap[conversationId]?.add(notification) ?: false
        }
    }

    override fun add(conversationId: String?, notification: MessagingNotification): Boolean {
        return add(conversationId, NotificationMessage(notification))
    }

    override fun get(conversationId: String?): Collection<NotificationMessage>? {
        return if (conversationId.isNotEmpty()) {
            synchronizedGet(conversationId!!)
        } else null
    }

    override fun getObservable(conversationId: String?): Observable<NotificationMessage> {
        return if (conversationId.isNotEmpty() && notificationsMap.containsKey(conversationId!!)) {
            Observable.fromIterable(synchronizedGet(conversationId))
        } else Observable.empty()
    }

    private fun synchronizedGet(conversationId: String?): Collection<NotificationMessage> {
        return if (conversationId != null && conversationId.isNotEmpty() && notificationsMap.containsKey(conversationId)) {
            synchronized(this) {
                // Copying under the lock gives a snapshot. If the entry was removed after the
                // containsKey check, the result is an empty list.
                ArrayList(notificationsMap[conversationId] ?: emptySet<NotificationMessage>())
            }
        } else arrayListOf()
    }

    override fun remove(conversationId: String?) {
        if (contains(conversationId)) {
            // Discards every message stored for the conversation at once.
            notificationsMap.remove(conversationId)
        }
    }
}
