/*
 * Contract that resolves a conversation request, plus optional creation data, into an ItemInfoDAO.
 * It is implemented by ItemIdExtractor and ItemTypeIdExtractor.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

interface ItemIdFromConversationRequest {

    fun itemId(request: ConversationRequest,data: CreateConversationData?): ItemInfoDAO
}
