/*
 * Exposes the partner of the conversation with the given local id as a Flow by delegating straight
 * to the partner repository; the emitted value may be null.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import kotlinx.coroutines.flow.Flow

class GetPartnerFromConversationId(
    private val partnerRepository: PartnerRepository,
) {
    fun execute(conversationId: Long): Flow<PartnerModel?> {
        return partnerRepository.getPartnerFromConversationId(conversationId)
    }
}
