/*
 * Hands each partner lookup straight to the partner DAO and returns its flow unchanged, so callers
 * collect a stream whose value may be null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class PartnerRepository(
    private val partnerDAO: GetPartnerDAO
) {

    fun getPartner(request: ConversationRequest): Flow<PartnerModel?> {
        return partnerDAO.execute(request)
    }

    fun getPartner(conversationIdentifier: Long): Flow<PartnerModel?> {
        return partnerDAO.execute(conversationIdentifier)
    }

    /**
     * Calls a separate DAO query from the Long overload of getPartner, even though both take a
     * Long.
     */
    fun getPartnerFromConversationId(it: Long): Flow<PartnerModel?> {
        return partnerDAO.getPartnerFromConversationId(it)
    }
}
