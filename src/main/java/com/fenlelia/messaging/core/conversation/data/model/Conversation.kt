package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.integration.data.model.IntegrationContext
import java.util.Date

/** A conversation about one item with one partner, as ConversationModel stores it. */
interface Conversation {
    val id: Long
    val partnerId: Long
    val itemId: String
    val itemType: String
    val itemPrice: String?
    val itemImage: String?
    val itemName: String?
    val itemOwnerId: String?
    val itemOwnerType: String?
    val itemIntegrationList: List<String>
    val itemCategoryIds: List<String>
    val itemCustomParameters: Map<String, String>?
    val integrationContextList: List<IntegrationContext>
    val conversationAlertList: List<ConversationAlert>
    val conversationServerId: String?
    val header: HeaderEmbeddedModel?
    val lastMessagePreview: String?
    val lastMessageDate: Date?
    val isAvailable: Boolean
    val unreadMessages: Int
    val realTime: RealTimeEmbeddedModel?

    fun hasId(): Boolean = id != 0L

    fun hasConversationId(): Boolean = !conversationServerId.isNullOrEmpty()

    fun isTyping(): Boolean = realTime?.isTyping() == true

    fun jid(): String? = realTime?.jid
}
