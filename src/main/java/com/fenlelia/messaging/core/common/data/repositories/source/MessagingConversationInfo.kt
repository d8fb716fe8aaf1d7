package com.fenlelia.messaging.core.common.data.repositories.source

import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo

/**
 * Value holder for ConversationInfo; only the partner id is required, every other field may be
 * null.
 */
class MessagingConversationInfo(private val itemId: String?,
                                          private val itemType: String?,
                                          private val conversationId: String?,
                                          private val partnerId: String,
                                          private val customParameters: Map<String, String>?) : ConversationInfo {
    override fun getConversationId(): String? {
        return conversationId
    }

    /**
     * Returns the map passed in, not a copy.
     */
    override fun getCustomParameters(): Map<String, String>? {
        return customParameters
    }

    override fun getItemId(): String? {
        return itemId
    }

    override fun getItemType(): String? {
        return itemType
    }

    override fun getPartnerId(): String {
        return partnerId
    }
}
