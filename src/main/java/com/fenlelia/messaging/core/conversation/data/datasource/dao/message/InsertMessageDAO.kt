/*
 * Saves a message as an upsert keyed on clientId. If a stored message has the same clientId, the
 * model takes that row's id and overwrites it; otherwise a new row is inserted. Either way the
 * result is the row read back from the database by id, or null if that read finds nothing.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

@Mockable
class InsertMessageDAO(
    private val messageDao: MessagingMessageDAO,
    private val conversationDao: MessagingConversationDAO,
) {
    suspend fun execute(model: MessageModel): MessageModel? =
        insertOrUpdateMessage(model)

    internal suspend fun insertOrUpdateMessage(model: MessageModel): MessageModel? =
        updateMessage(model) ?: insertMessage(model)

    private suspend fun updateMessage(model: MessageModel): MessageModel? {
        val clientId = model.clientId ?: return null
        val message = messageDao.getMessageFromClientId(clientId) ?: return null

        val id = message.id
        // The model is changed in place: copying the stored id lets the @Update match the existing
        // row by primary key instead of the model's own id.
        model.id = id
        messageDao.updateMessage(model)
        return messageDao.getMessage(id)
    }

    private suspend fun insertMessage(model: MessageModel): MessageModel? {
        // With the IGNORE strategy, Room returns -1 when the row is skipped, so the read-back
        // below then looks up that id.
        val id = messageDao.insertMessage(model)

        val conversation = messageDao.getMessage(id)

        val conversationModel = conversationDao.getConversation(model.conversation)
        // A conversation in initialized status 2 is reset to 0 once a message is inserted
        if (conversationModel != null && conversationModel.initializedStatus == 2) {
            conversationModel.initializedStatus = 0
            conversationDao.updateConversation(conversationModel)
        }

        return conversation
    }
}
