package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import kotlinx.coroutines.flow.Flow

class GetConversationAndPartnerListDAO(
    private val conversationDao: MessagingConversationDAO
) {
    /**
     * Returns the DAO flow unchanged; it emits the current list on every change.
     */
    fun executeFlow(): Flow<List<ConversationAndPartnerModel>> {
        return conversationDao.conversationAndPartnerListFlow()
    }
}
