package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

class ValidateAttachmentStatus(
    private val messageDAO: GetMessageDAO,
    private val updateMessageDAO: UpdateMessageDAO,
) {
    /**
     * This method checks if the [MessageModel] is an invalid pending attachment.
     * Messages without attachment or without server id are returned as they are.
     * Otherwise the stored message with the same server id is looked up; if it has an attachment,
     * the attachment is marked as idle when invalid, else the stored message (or null) is returned.
     */
    suspend fun execute(message: MessageModel): MessageModel? =
        when {
            // Messages without an attachment return before any database lookup.
            message.nonHasAttachment() -> message
            message.hasServerId() -> {
                val updatedFromServer = messageDAO.executeServerId(message.messageServerId!!)
                // The incoming message, not the stored copy, is passed to the update. Otherwise
                // the stored copy is returned, which may be null.
                if (updatedFromServer != null && updatedFromServer.hasAttachment()) {
                    updateMessageDAO.markAttachmentAsIdleIfInvalid(message)
                } else {
                    updatedFromServer
                }
            }

            else -> message
        }
}
