/*
 * Requests the messages after a known one by sending that message id as the page hash, with next
 * and reverse both set to true.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest

class GetNewMessagesRequest(
    override val conversationId: String,
    val lastMessageId: String,
    val userId: String
) : GetMessageRequest {

    /**
     * Type 3 keeps this apart from the previous-page request (2) and the initial loads (1).
     */
    override val type: Int = 3

    private fun getParameters(): Map<String, String> {
        return mapOf(
            "pageHash" to lastMessageId,
            "next" to "true",
            "reverse" to "true",
            "expanded" to "true",
            "presenceStatus" to "true"
        )
    }

    /**
     * Delegates straight to the API, so any exception it throws reaches the caller unchanged.
     */
    override suspend fun execute(mdm: MessageApiRest): ConversationMessagesApiResult {
        return mdm.getConversationMessages(
            userId = userId,
            conversationId = conversationId,
            to = getParameters()
        )
    }
}
