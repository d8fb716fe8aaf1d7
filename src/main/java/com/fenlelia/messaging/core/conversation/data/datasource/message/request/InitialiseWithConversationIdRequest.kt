/*
 * Loads a conversation's first page by its id alone, with no page hash or next flag, only the
 * expanded, non-reverse and presence options.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest

class InitialiseWithConversationIdRequest(
    override val conversationId: String,
    val userId: String
) : GetMessageRequest {
    /**
     * Shares type 1 with InitialiseWithConversationInfoRequest, which sends the same three
     * parameters.
     */
    override val type: Int = 1

    private fun getToParameters(): Map<String, String> {
        return mapOf(
            "expanded" to "true",
            "reverse" to "false",
            "presenceStatus" to "true"
        )
    }

    /**
     * Uses the named-argument overload keyed by the conversation id.
     */
    override suspend fun execute(mdm: MessageApiRest): ConversationMessagesApiResult {
        return mdm.getConversationMessages(
            userId = userId,
            conversationId = conversationId,
            to = getToParameters()
        )
    }
}
