/*
 * Converts server messages into message models, one per server message and in input order. Each
 * model is the caller's model, else the one the DAO finds by server id and client id, else a new
 * one. It is then overwritten with the server's fields. The type comes from MessageTypeApiMapper
 * and the attachments are mapped against the model. The read status is set last.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.AttachmentApiMapper
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

class MessagesListApiMapper(
    private val getMessageDao: GetMessageDAO,
    private val timestampFromUUID: GetTimestampFromUUID,
    private val messageTypeApiMapper: MessageTypeApiMapper
) {

    /**
     * When messageDB is passed, that one instance is updated for every element, so three server
     * messages return the same object three times, holding the last message's fields.
     */
    suspend fun apply(
        messagesListApi: List<MessageApiResult>,
        messageDB: MessageModel? = null
    ): List<MessageModel> {
        val messageModelList = mutableListOf<MessageModel>()
        messagesListApi.forEach {
            messageModelList.addAll(internalMapper(it, messageDB))
        }
        return messageModelList
    }

    private suspend fun internalMapper(
        messageSource: MessageApiResult,
        messageDB: MessageModel?
    ): MutableList<MessageModel> {
        val attachments = messageSource.attachments
        return mutableListOf(generateMessageModel(messageSource, attachments, messageDB))
    }

    private suspend fun generateMessageModel(
        messageSource: MessageApiResult,
        attachments: List<AttachmentApiResult>?,
        messageDB: MessageModel?
    ): MessageModel {
        val messageId = messageSource.id
        val messageSendDate = getDate(messageSource.date)
        val isDirectionIn = messageSource.isDirectionIn
        val isPartnerRead = messageSource.isPartnerRead
        val isRead = messageSource.isRead
        val text = messageSource.text.orEmpty()
        val typeAttributes = messageSource.typeAttributes
        val clientId = messageSource.clientId

        // Use the given model, else the stored one, else a new one
        val messageModel = messageDB
            ?: getMessageDao.execute(messageId, clientId)
            ?: MessageModel()
        messageModel.messageServerId = messageId
        // An empty server id skips timestamp extraction, leaving any earlier timestamp on a reused
        // model.
        if (messageId.isNotEmpty()) {
            messageModel.timestampFromMessageServerId = timestampFromUUID.execute(messageId)
        }
        // An unparseable or missing date keeps the model's existing send date.
        if (messageSendDate != null) {
            messageModel.sendDate = messageSendDate
        }
        messageModel.isDirectionIn = isDirectionIn
        messageModel.text = text
        messageModel.type = messageTypeApiMapper.execute(attachments, messageSource)
        messageModel.typeAttributes = typeAttributes
        // Null attachments leave a reused model's attachments untouched, while an empty list is
        // still passed to the mapper.
        attachments?.let {
            messageModel.attachments = AttachmentApiMapper.map(
                messageModel,
                attachments
            )
        }
        // Incoming messages use their own read flag, outgoing ones the partner's; unknown counts as read
        messageModel.updateStatusReadOrComplete((if (isDirectionIn) isRead else isPartnerRead) ?: true)
        return messageModel
    }
}
