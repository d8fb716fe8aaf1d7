/*
 * Loads a conversation from an item and a partner instead of a known conversation id, with the
 * same three parameters as the id-based initial load.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessageApiRest

class InitialiseWithConversationInfoRequest(
    val itemType: String,
    val itemId: String,
    val partnerId: String,
    val userId: String
) : GetMessageRequest {
    override val type: Int = 1
    /**
     * Fixed, and not read by execute, which finds the conversation through the item type, item id
     * and partner.
     */
    override val conversationId: String = ""

    private fun getToParameters(): Map<String, String> {
        return mapOf(
            "expanded" to "true",
            "reverse" to "false",
            "presenceStatus" to "true"
        )
    }

    override suspend fun execute(mdm: MessageApiRest): ConversationMessagesApiResult {
        // Calls the positional overload, so these five arguments must keep this order.
        return mdm.getConversationMessages(
            userId,
            itemType,
            itemId,
            partnerId,
            getToParameters()
        )
    }
}
