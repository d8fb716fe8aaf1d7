/*
 * Runs the message DAO's bulk delete as one suspending call.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

class DeleteAllMessagesDAO(
    private val messagesDao: MessagingMessageDAO
) {
    suspend fun execute() {
        messagesDao.deleteAllMessages()
    }
}
