/*
 * Saves a conversation and returns it as stored.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel

class InsertConversationDAO(
    private val conversationDao: MessagingConversationDAO
) {
    suspend fun execute(model: ConversationModel): ConversationModel {
        // A model without an id is inserted and takes the id the DAO returns; otherwise it is
        // updated under its own id.
        val conversationId = if (!model.hasId()) {
            conversationDao.insertConversation(model)
        } else {
            conversationDao.updateConversation(model)
            model.id
        }
        // Re-reads the row; if nothing is found, the passed model is returned instead.
        return conversationDao.getConversation(conversationId) ?: model
    }
}
