/*
 * Reports whether the stored conversation for a request currently has a non-empty integration
 * context list; a missing conversation or a missing list gives false.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first

class HasIntegrationsOngoing(
    private val conversationRepository: ConversationRepository,
) {
    suspend fun execute(conversationRequest: ConversationRequest): Boolean =
        conversationRepository.getConversationFromDatabase(conversationRequest).first()
            ?.integrationContextList?.isNotEmpty() == true
}
