/*
 * Exposes partner lookups as Room flows. The query is chosen by user server id, local row id,
 * local or server conversation id, or a ConversationRequest.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow

class GetPartnerDAO(
    private val partnerDao: MessagingPartnerDAO
) {
    fun execute(userId: String): Flow<PartnerModel?> = partnerDao.getPartner(userId)
    fun getPartnerFromConversationId(id: Long): Flow<PartnerModel?> =
        partnerDao.getPartnerFromConversationId(id)

    fun execute(id: Long): Flow<PartnerModel?> = partnerDao.getPartner(id)
    fun getPartnerFromConversationId(conversationServerId: String): Flow<PartnerModel?> =
        partnerDao.getPartnerFromConversationId(conversationServerId)

    /**
     * Branches are tried in order, so a conversation id wins even when partner fields are also
     * set. Each !! throws if its flag is true but the value is null.
     */
    fun execute(request: ConversationRequest): Flow<PartnerModel?> =
        request.run {
            when {
                hasConversationId -> {
                    partnerDao.getPartnerFromConversationId(conversationId!!)
                }
                hasItemTypeItemIdAndPartnerId -> {
                    // itemType and itemId are only required to be present
                    val itemType = itemType!!
                    val itemId = itemId!!
                    partnerDao.getPartnerFromPartnerId(partnerId!!)
                }
                else -> {
                    // Throws IllegalStateException when the request has neither lookup key.
                    error("Empty ConversationRequest")
                }
            }
        }
}
