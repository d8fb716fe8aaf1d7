/*
 * Deletes a conversation's messages and then the conversation row, keyed either by conversation id
 * or by item type, item id and partner id.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.extract
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class DeleteConversationDAO(
    private val messageDAO: MessagingMessageDAO,
    private val conversationDAO: MessagingConversationDAO
) {
    suspend fun execute(request: ConversationRequest) {
        // Messages go first in both branches. An empty request throws inside extract before
        // anything is deleted. The DAO calls take item id before item type.
        request.extract(
            onConversationId = { id ->
                messageDAO.deleteMessages(id)
                conversationDAO.deleteConversation(id)
            },
            onItemTypeAndItemIdAndPartnerId = { itemType, itemId, partnerId ->
                messageDAO.deleteMessages(itemId, itemType, partnerId)
                conversationDAO.deleteConversation(itemId, itemType, partnerId)
            },
        )
    }
}
