/*
 * Contract for loading an item's info into a conversation, with the outcome reported as a Result
 * instead of thrown.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

interface GetItemInfo {
    suspend fun execute(
        request: ConversationRequest,
        data: CreateConversationData? = null,
    ): Result<Unit>
}
