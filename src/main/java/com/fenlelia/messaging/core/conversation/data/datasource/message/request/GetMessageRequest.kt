/*
 * Common shape of the message-fetch requests: each exposes a type code and a conversation id, and
 * runs its own call on the MessageApiRest it is given.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest

interface GetMessageRequest {
    val type: Int
    val conversationId: String
    suspend fun execute(mdm: MessageApiRest): ConversationMessagesApiResult
}
