/*
 * Finds the newest message that has a server id, either in a conversation or for an item type,
 * item id and partner id. The two lookups go to separate DAO queries.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

class GetNewestMessageWithServerIdDAO(
    private val messagesDao: MessagingMessageDAO
) {
    /**
     * When the request has a conversation id, it wins over the triple. An empty request throws
     * IllegalStateException, and a lookup that finds nothing returns null.
     */
    suspend fun execute(request: ConversationRequest): MessageModel? =
        when {
            request.hasConversationId -> {
                messagesDao.getNewestMessageWithServerIdFromConversationServerId(request.conversationId!!)
            }

            request.hasItemTypeItemIdAndPartnerId -> {
                messagesDao.getNewestMessageWithServerIdFromConversationInfo(
                    request.itemType!!,
                    request.itemId!!,
                    request.partnerId!!
                )
            }

            else -> throw IllegalStateException("Empty ConversationRequest")
        }
}
