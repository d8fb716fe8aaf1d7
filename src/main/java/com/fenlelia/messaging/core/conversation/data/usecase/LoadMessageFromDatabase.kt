/*
 * Exposes the locally stored messages of one conversation as a Flow of lists, handing the request
 * straight to the messaging agent without filtering or mapping.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class LoadMessageFromDatabase(
    private val messagingAgent: MessagingAgent
) {
    fun execute(
        request: ConversationRequest
    ): Flow<List<MessageModel>> = messagingAgent.getMessagesFromDatabase(request = request)
}
