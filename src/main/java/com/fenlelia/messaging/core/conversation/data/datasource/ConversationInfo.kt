/*
 * Identifies a conversation by its id or its item; only partnerId is non-null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource

interface ConversationInfo {
    val conversationId: String?
    val itemId: String?
    val itemType: String?
    val partnerId: String
    val customParameters: Map<String, String>?
}
