/*
 * Returns a flow of one conversation from the conversation DAO, looked up by numeric row id or by
 * a ConversationRequest.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.extract
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class GetConversationDAO(
    private val conversationDAO: MessagingConversationDAO
) {
    fun execute(id: Long): Flow<ConversationModel?> {
        return conversationDAO.getConversationFlow(id)
    }

    /**
     * extract picks the key. Its third callback argument is the partner id, here named userId. The
     * DAO lookup receives item id before item type, unlike the callback order. An empty request
     * throws instead of returning a flow.
     */
    fun execute(request: ConversationRequest): Flow<ConversationModel?> {
        return request.extract(
            onConversationId = { id ->
                conversationDAO.getConversationFlow(id)
            },
            onItemTypeAndItemIdAndPartnerId = { itemType, itemId, userId ->
                conversationDAO.getConversationFlow(itemId, itemType, userId)
            }
        )
    }
}
