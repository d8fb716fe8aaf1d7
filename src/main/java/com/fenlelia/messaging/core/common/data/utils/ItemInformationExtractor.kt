/*
 * Contract for deriving an item key string from conversations, UI item data and conversation
 * results. It also turns a stanza id back into an ItemInfoDAO.
 */
package com.fenlelia.messaging.core.common.data.utils

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi
import com.fenlelia.messaging.core.conversation.data.model.ItemInfoDAO

interface ItemInformationExtractor {

    fun itemId(conversationModel: Conversation): String

    /**
     * This is the only variant whose key may be null.
     */
    fun itemId(itemDataUi: ItemDataUi): String?

    fun itemId(conversationResult: ConversationResult): String

    fun itemId(stanzaId: String): ItemInfoDAO
}
