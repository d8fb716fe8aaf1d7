/*
 * Returns the repository's database flow for one conversation request unchanged, and its values
 * may be null. Unlike the suspend use cases here that take only first(), callers see every
 * emission while collecting.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class LoadConversationFromDatabase(private val conversationRepository: ConversationRepository) {
    fun execute(request: ConversationRequest): Flow<ConversationModel?> =
        conversationRepository.getConversationFromDatabase(request)
}
