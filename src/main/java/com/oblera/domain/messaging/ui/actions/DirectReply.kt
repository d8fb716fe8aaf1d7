/*
 * Sends a reply through SendMessage and, only once that send emits a result, turns the
 * notification into a processed record of the reply and stores it.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.usecases.SendMessage
import io.reactivex.Single
import java.io.File

class DirectReply(
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource
) {

    fun execute(
        message: String,
        file: File?,
        conversationId: String,
        notificationMessage: NotificationMessage
    ): Single<NotificationMessage> {
        return sendMessage.execute(
            messageContent = message,
            file = file,
            conversationId = conversationId
        ).map { _ ->
            notificationMessage
                .copy(text = message, processed = 1)
                .apply {
                    // The copy carrying the reply text and processed = 1 is stored under
                    // conversationId, and that same copy is what the Single emits.
                    notificationDataSource.add(conversationId, this)
                }

        }
    }
}
