/*
 * Forwards deletion of a message, by numeric id, to the messaging agent and returns its Boolean.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.MessagingAgent

class DeleteMessage(private val messagingAgent: MessagingAgent) {
    suspend fun execute(messageId: Long): Boolean {
        return messagingAgent.deleteMessage(messageId)
    }
}
