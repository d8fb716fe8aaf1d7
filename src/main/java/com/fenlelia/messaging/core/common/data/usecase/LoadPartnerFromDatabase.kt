/*
 * Exposes partner lookups from PartnerRepository as flows, keyed either by a conversation request
 * or by a numeric partner id.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.repository.PartnerRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

/**
 * Load a [PartnerModel] for a specific conversation
 */
class LoadPartnerFromDatabase(
    private val partnerRepository: PartnerRepository,
) {
    /**
     * The Flow type allows null emissions, so collectors must handle a missing partner; the flow
     * comes straight from the repository.
     */
    fun execute(request: ConversationRequest): Flow<PartnerModel?> {
        return partnerRepository.getPartner(request)
    }

    /**
     * Same lookup by partner id; only the key passed to the repository differs.
     */
    fun execute(partnerId: Long): Flow<PartnerModel?> {
        return partnerRepository.getPartner(partnerId)
    }
}
