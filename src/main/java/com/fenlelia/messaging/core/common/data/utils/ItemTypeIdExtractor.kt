/*
 * Builds item keys as the item type immediately followed by the item id. It splits stanza ids back
 * apart on the assumption that the type is always the first two characters. Request resolution
 * prefers the request's values and falls back to the creation data. Keys built here and stanza ids
 * parsed here must use the same layout, or lookups by key will not line up.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

internal class ItemTypeIdExtractor : ItemIdFromConversationRequest, ItemInformationExtractor {

    /**
     * Type and id are joined into one string, matching the third field of the ItemInfoDAO built
     * below.
     */
    override fun itemId(conversationModel: Conversation) = "${conversationModel.itemType}${conversationModel.itemId}"

    override fun itemId(
        request: ConversationRequest,
        data: CreateConversationData?
    ): ItemInfoDAO =
        //Fall back to the creation data when the request has neither itemType nor itemId.
        if (request.hasNoItemTypeAndItemId && data != null && data.hasItemTypeAndItemId()) {
            ItemInfoDAO(
                data.itemType,
                data.itemId,
                "${data.itemType}${data.itemId}"
            )
        } else {
            // Used whenever the fallback does not apply, including when the data is null or
            // incomplete.
            ItemInfoDAO(
                request.itemType,
                request.itemId,
                "${request.itemType}${request.itemId}"
            )
        }


    override fun itemId(itemDataUi: ItemDataUi) = "${itemDataUi.type}${itemDataUi.id}"

    override fun itemId(conversationResult: ConversationResult) =
        "${conversationResult.itemType}${conversationResult.itemId}"

    /**
     * For example, "ab12345" yields type "ab", id "12345" and key "ab12345". A string of two
     * characters or fewer, such as "ab", yields a null type with the whole string as the id.
     */
    override fun itemId(stanzaId: String): ItemInfoDAO = if (stanzaId.length > 2) {
        ItemInfoDAO(
            stanzaId.substring(0, 2),
            stanzaId.substring(2),
            stanzaId
        )
    } else {
        ItemInfoDAO(null, stanzaId,stanzaId)
    }
}
