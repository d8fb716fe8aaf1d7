/*
 * Sends a reply typed into a notification. When the send succeeds, the reply is stored in the
 * conversation's notification history so the notification can show it.
 */
package com.fenlelia.messaging.core.notification.data.usecase

import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import java.io.File

class DirectReply(
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource
) {
    /**
     * A failed SendMessage result passes through unchanged, because map runs only on success.
     * Nothing is stored for a failed send.
     */
    suspend fun execute(
        text: String,
        attachments: List<File>?,
        conversationId: String,
        notificationMessage: NotificationMessage,
        repliedMessageId: String?
    ): Result<NotificationMessage> =
        sendMessage.execute(
            text,
            attachments,
            conversationId,
            repliedMessageId
        ).map {
            // The reply reuses the incoming message's other fields and replaces only the text and
            // direction.
            val sentMessage = notificationMessage.copy(
                message = text,
                direction = 1
            )
            // The Boolean returned by add is not checked, and the sent copy is returned either
            // way.
            notificationDataSource.add(conversationId, sentMessage)
            sentMessage
        }
}
