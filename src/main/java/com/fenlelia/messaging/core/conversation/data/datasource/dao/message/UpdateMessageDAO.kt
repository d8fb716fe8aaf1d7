/*
 * Persists changes to stored messages through a message DAO and a conversation DAO: whole-message
 * writes, message status codes and per-attachment status codes. The attachment-marking methods
 * re-read the stored message by id, change one attachment's status in that copy, and write the
 * whole message back, reporting true only when the write affects at least one row. Marking a
 * message as sending or failed also refreshes the conversation's last-message preview, but only
 * for conversations with no server id.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import timber.log.Timber

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment

@Suppress("TooManyFunctions")
class UpdateMessageDAO(
    private val messageDao: MessagingMessageDAO,
    private val conversationDao: MessagingConversationDAO,
) {

    suspend fun execute(model: MessageModel): MessageModel = updateMessage(model)

    @Suppress("ReturnCount")
    suspend fun execute(attachment: MessageWithAttachment): MessageModel? {
        // Only MessageModel instances can be written; any other implementation is logged and
        // yields null instead of throwing.
        if (attachment !is MessageModel) {
            Timber.tag("MESSAGING_TAG")
            Timber.d("Attempt to update a MessageWithAttachment but it's not a MessageModel %s", attachment)
            return null
        }
        return updateMessage(attachment)
    }

    /**
     * Returns the same instance it was given; the result of messageDao.updateMessage is not
     * checked here, so a write that changes no row still returns the model.
     */
    private suspend fun updateMessage(model: MessageModel): MessageModel {
        messageDao.updateMessage(model)
        model.attachments?.forEach {
            Timber.tag("MESSAGING_TAG")
            Timber.v("UPDATE MESSAGE - DATABASE - %s - STATUS - %s", it.id, it.status)
        }
        return model
    }

    private suspend fun updateMessagePreview(
        conversationId: Long,
        message: String?,
    ) {
        // A missing conversation, or one whose server id is non-empty, leaves the preview
        // untouched without any error.
        val conversation = conversationDao.getConversation(conversationId) ?: return
        val serverId = conversation.conversationServerId
        if (!serverId.isNullOrEmpty()) return
        conversation.lastMessagePreview = message
        conversationDao.updateConversation(conversation)
    }

    // Attachment status codes used below: 1 downloading, 2 skipped when marking, 3 error, 4 idle.
    @Suppress("ReturnCount")
    suspend fun markAsDownloadingAttachment(
        model: MessageModel,
        attachment: Attachment,
    ): Boolean {
        // Starts from the stored copy rather than the caller's model, so other attachments keep
        // their current database state; a missing message returns false before anything is
        // written.
        val modelUpdated =
            messageDao.getMessage(model.id) ?: return false
        val attachmentModel =
            modelUpdated.attachments?.firstOrNull {
                // An attachment whose status is 2 is treated as not found, so it is never
                // overwritten and the call returns false.
                it.id == attachment.id && it.status != 2
            }
                ?: return false
        attachmentModel.status = 1
        return messageDao.updateMessage(modelUpdated) > 0
    }

    suspend fun markAsErrorFetchingAttachment(
        model: MessageModel,
        attachment: Attachment,
    ): Boolean {
        val modelUpdated =
            messageDao.getMessage(model.id) ?: return false
        val attachmentModel =
            modelUpdated.attachments?.firstOrNull {
                it.id == attachment.id && it.status != 2
            } ?: return false
        attachmentModel.status = 3
        return messageDao.updateMessage(modelUpdated) > 0
    }

    suspend fun markAsIdleIfDownloadingAttachment(
        model: MessageModel,
        attachment: Attachment,
    ): Boolean {
        val modelUpdated =
            messageDao.getMessage(model.id) ?: return false
        val attachmentModel =
            modelUpdated.attachments?.firstOrNull {
                // Only an attachment at status 1 moves to 4; an attachment at 3, for example,
                // makes the call return false with no write.
                it.id == attachment.id && it.status == 1
            } ?: return false
        attachmentModel.status = 4
        return messageDao.updateMessage(modelUpdated) > 0
    }

    // Message status codes: 1 sending, 2 complete, 3 read, 4 sending read, -1 failed.
    suspend fun markAsSending(model: MessageModel): Boolean {
        val modelUpdated =
            messageDao.updateMessageStatus(
                model.id,
                1,
            ) > 0
        // The preview is refreshed even when the status update affected no row, and it uses the
        // message's own text.
        updateMessagePreview(
            conversationId = model.conversation,
            message = model.text,
        )
        return modelUpdated
    }

    suspend fun markAttachmentAsIdleIfInvalid(model: MessageModel): MessageModel {
        // Changes the caller's attachment objects in place before writing, so the caller sees the
        // new statuses too.
        model.attachments
            ?.filter { it.hasInvalidStatus() }
            ?.forEach { it.status = 4 }
        return updateMessage(model)
    }

    suspend fun markComplete(id: String): Boolean = messageDao.updateMessageStatus(id, 2) > 0

    suspend fun markFailed(
        model: MessageModel,
        message: String?,
    ): Boolean {
        val modelUpdated =
            messageDao.updateMessageStatus(
                model.id,
                -1,
            ) > 0
        // Unlike markAsSending, the preview takes the supplied message, which may be null, rather
        // than model.text.
        updateMessagePreview(
            conversationId = model.conversation,
            message = message,
        )
        return modelUpdated
    }

    suspend fun markRead(id: String): Boolean = messageDao.updateMessageStatus(id, 3) > 0

    suspend fun markSendingRead(id: String): Boolean =
        messageDao.updateMessageStatus(
            id,
            4,
        ) > 0

    @Suppress("ReturnCount")
    suspend fun updateAttachmentStatus(
        model: MessageModel,
        attachment: Attachment,
        status: Int,
    ): Boolean {
        // Unlike the mark methods, uses the caller's model without re-reading it, accepts any
        // status value and writes the whole caller model.
        val attachmentModel =
            model.attachments?.firstOrNull { it.id == attachment.id } ?: return false
        attachmentModel.status = status
        return messageDao.updateMessage(model) > 0
    }
}
