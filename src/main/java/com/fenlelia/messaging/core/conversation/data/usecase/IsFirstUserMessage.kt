/*
 * Checks whether an id matches the last loaded message whose type is neither INTEGRATION nor
 * SYSTEM, using only the flow's current value.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first

class IsFirstUserMessage(
    private val loadMessageDatabase: LoadMessageFromDatabase,
) {
    suspend operator fun invoke(
        conversationRequest: ConversationRequest,
        messageId: Long,
    ): Boolean {
        val messages = loadMessageDatabase.execute(conversationRequest).first().orEmpty()
        // For example, USER 1, USER 2, SYSTEM 3 gives true only for id 2; with no matching
        // message, last throws NoSuchElementException.
        return messages.last { it.type != "INTEGRATION" && it.type != "SYSTEM" }.id == messageId
    }
}
