/*
 * Looks up the conversation matching a request in the database and returns its model, or null when
 * none is found.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * This use case simply checks if a conversation exist in database or not.
 */
class DoesConversationExist(private val conversationRepository: ConversationRepository) {
    suspend fun execute(request: ConversationRequest): ConversationModel? {
        val conversation = conversationRepository.getConversationFromDatabase(request)
        // Only the first emission is taken and collection then stops; a flow that completes empty
        // yields null.
        return conversation.firstOrNull()
    }
}
