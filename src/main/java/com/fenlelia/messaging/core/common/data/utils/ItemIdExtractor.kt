/*
 * Derives plain item ids, without the item type, from conversations, UI item data, conversation
 * results and stanza ids. When resolving a request, the creation data is used only if the request
 * lacks an item id and the data has one. Otherwise the request's own type and id are used. In
 * every ItemInfoDAO built here, the third field repeats the bare id.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

class ItemIdExtractor : ItemIdFromConversationRequest, ItemInformationExtractor {

    override fun itemId(conversationModel: Conversation) = conversationModel.itemId

    override fun itemId(request: ConversationRequest,data: CreateConversationData?): ItemInfoDAO =
        if (request.hasNoItemId && data != null && data.hasItemId()) {
            ItemInfoDAO(data.itemType, data.itemId, data.itemId)
        } else {
            ItemInfoDAO(request.itemType, request.itemId, request.itemId)
        }


    override fun itemId(itemDataUi: ItemDataUi) = itemDataUi.id

    override fun itemId(conversationResult: ConversationResult) = conversationResult.itemId

    /**
     * The stanza id is taken whole as the id, and the type is left null.
     */
    override fun itemId(stanzaId: String): ItemInfoDAO = ItemInfoDAO(null, stanzaId, stanzaId)
}
