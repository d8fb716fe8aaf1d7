/*
 * Looks up single messages through the message DAO, either by local id or by client and server
 * ids, and reads a conversation's last message date.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

class GetMessageDAO(private val messageDao: MessagingMessageDAO) {
    suspend fun execute(messageId: Long) = messageDao.getMessage(messageId)

    /**
     * The client id is tried first, and its hit wins. The server id is a fallback, and with both
     * null the result is null.
     */
    suspend fun execute(serverId: String?, clientId: String?): MessageModel? {
        if (clientId != null) {
            val savedMessage = messageDao.getMessageFromClientId(clientId)
            if (savedMessage != null) return savedMessage
        }
        if (serverId == null) return null

        return messageDao.getMessageFromServerId(serverId)
    }

    suspend fun executeClientId(clientId: String?) = execute(null, clientId)

    suspend fun executeServerId(serverId: String) = execute(serverId, null)

    /**
     * Returns 0 when the DAO has no date, for example when the conversation has no messages.
     */
    suspend fun lastMessageDate(conversationId: Long): Long =
        messageDao.getLastMessageDateFromConversationId(conversationId) ?: 0L

}
