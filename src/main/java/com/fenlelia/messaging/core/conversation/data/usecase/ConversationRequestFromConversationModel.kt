/*
 * Rebuilds a ConversationRequest from a stored conversation, resolving the partner's server user
 * id through the partner loader.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.first

/**
 * Builds a [ConversationRequest] from a stored [ConversationModel] and its partner.
 */
class ConversationRequestFromConversationModel(
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase
) {
    /**
     * Reads the first partner the loader emits for conversation.partnerId; if that is null, the
     * request gets a null partnerId while the conversation fields are copied unchanged.
     */
    suspend fun execute(conversation: ConversationModel): ConversationRequest {
        val partner = loadPartnerFromDatabase.execute(conversation.partnerId).first()

        return ConversationRequest(
            conversationId = conversation.conversationServerId,
            partnerId = partner?.userServerId,
            itemType = conversation.itemType,
            itemId = conversation.itemId
        )
    }
}
