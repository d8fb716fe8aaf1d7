/*
 * Requests the page before the oldest loaded message by sending its id as the page hash, with next
 * and reverse both false, then logs the call.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest
import timber.log.Timber

class GetPreviousMessageRequest(
    val userId: String,
    override val conversationId: String,
    val oldestMessageId: String
) : GetMessageRequest {

    /**
     * Type 2, distinct from the new-messages request (3) and the initial loads (1).
     */
    override val type: Int = 2

    private fun getToParameters(): Map<String, String> {
        return mapOf(
            "pageHash" to oldestMessageId,
            "next" to "false",
            "reverse" to "false",
            "expanded" to "true",
            "presenceStatus" to "true"
        )
    }

    override suspend fun execute(mdm: MessageApiRest): ConversationMessagesApiResult {
        return mdm.getConversationMessages(
            userId = userId,
            conversationId = conversationId,
            to = getToParameters()
        ).also {
            // Runs only if the call returns normally. The tag applies to the next log line, and
            // the parameter map is built again for the message.
            Timber.tag("MESSAGING_TAG")
            Timber.d("conversationId $conversationId user $userId to ${getToParameters()}")
        }
    }
}
