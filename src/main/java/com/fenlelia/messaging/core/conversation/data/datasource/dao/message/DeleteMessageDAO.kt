/*
 * Deletes one message by id. Returns true only when the DAO's returned count is above zero.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

class DeleteMessageDAO(
    private val messageDao: MessagingMessageDAO
){
    suspend fun execute(messageId: Long) = messageDao.deleteMessage(messageId) > 0
}
