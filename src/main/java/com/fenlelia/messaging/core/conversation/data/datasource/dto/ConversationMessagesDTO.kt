/*
 * Bundles message models with their conversation result, a flag saying whether to store
 * oldestMessageId, and that nullable id.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

data class ConversationMessagesDTO constructor(
    val messages: List<MessageModel>,
    val conversationResult: ConversationResult,
    val storeOldestMessageId: Boolean,
    val oldestMessageId: String?
)
