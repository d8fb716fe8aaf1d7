/*
 * Fills in missing conversation and partner fields of a request, reading the first value each
 * repository flow emits. If the conversation id or item type and id are absent, fields come from
 * the stored conversation. If the partner id is absent, the partner's server user id is used.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.repository.ConversationRepository
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first

class UpdateConversationRequest(
    private val conversationRepository: ConversationRepository,
    private val partnerRepository: PartnerRepository,
) {
    suspend fun execute(request: ConversationRequest): ConversationRequest {
        var updatedRequest = request
        if (request.hasNoConversationId || request.hasNoItemTypeAndItemId) {
            val conversation =
                conversationRepository.getConversationFromDatabase(request).first()
            updatedRequest = request.copyFromConversationModel(conversation)
        }
        // This check and the lookup on the next line both use the incoming request, so values
        // copied from the conversation are not consulted here.
        if (request.hasNoPartnerId) {
            val partnerModel = partnerRepository.getPartner(request).first()
            // A null partner leaves partnerId null.
            updatedRequest = updatedRequest.copy(partnerId = partnerModel?.userServerId)
        }
        return updatedRequest
    }
}
