/*
 * Passes a single suspending delete-all call through to the conversation DAO.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

class DeleteAllConversationsDAO(
    private val conversationDao: MessagingConversationDAO
) {
    suspend fun execute() {
        conversationDao.deleteAllConversations()
    }
}
