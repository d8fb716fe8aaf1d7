/*
 * Marks incoming, unread stored messages of a conversation as read. A message is flagged locally
 * only when MarkMessageAsRead succeeds with true.
 */
package com.fenlelia.messaging.core.notification.data.usecase

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource

class MarkNotificationAsRead(
    private val notificationDataSource: NotificationDataSource,
    private val markMessageAsRead: MarkMessageAsRead
) {
    suspend fun execute(conversationId: String) {
        // An unknown conversation gives null from get, which becomes an empty list.
        val unreadMessages =
            notificationDataSource.get(conversationId)?.filter {
                it.isDirectionIn() && it.isNotMarkedAsRead() && it.messageId.isNotEmpty()
            } ?: emptyList()

        // Calls run one after another. A failure leaves that message unflagged, so it is retried
        // on a later run.
        unreadMessages.forEach {
            markMessageAsRead.execute(it.conversationId, it.messageId)
                .onSuccess { marked -> if (marked) it.setMarkedAsRead() }
        }
    }
}
