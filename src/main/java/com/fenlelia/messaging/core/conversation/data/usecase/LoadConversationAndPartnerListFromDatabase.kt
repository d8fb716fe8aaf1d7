/*
 * Exposes the inbox agent's flow of conversation-and-partner rows from the database unchanged,
 * with no mapping or filtering, so collectors receive each list it emits.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.flow.Flow

class LoadConversationAndPartnerListFromDatabase(
    private val inboxAgent: InboxAgent,
) {
    fun executeFlow(): Flow<List<ConversationAndPartnerModel>> =
        inboxAgent.conversationAndPartnerListFromDatabaseFlow
}
