/*
 * Reads conversation lists from the conversation DAO. It offers a flow of the list, plus one-shot
 * suspending queries for the newest conversation and for the unsorted list.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import kotlinx.coroutines.flow.Flow

class GetConversationListDAO(
    private val conversationDAO: MessagingConversationDAO
) {
    fun execute(): Flow<List<ConversationModel>> {
        return conversationDAO.conversationListFlow()
    }

    suspend fun executeNewestConversation(): ConversationModel? {
        return conversationDAO.newestConversation()
    }

    suspend fun executeUnsortedConversations(): List<ConversationModel>? {
        return conversationDAO.unsortedConversationList()
    }
}
