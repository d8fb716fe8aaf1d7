/*
 * Copies one API message onto an existing MessageModel, changing it in place and returning the
 * same instance. Where the code checks for null, a field absent from the response leaves the
 * model's current value.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.AttachmentApiMapper
import com.fenlelia.messaging.core.common.data.action.GetTimestampFromUUID
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

/**
 * Helper to map a [MessageApiResult] from the API response into a [MessageModel].
 */
class MessageApiMapper constructor(
    private val messageTypeApiMapper: MessageTypeApiMapper,
    private val timestampFromUUID: GetTimestampFromUUID
) {

    fun map(
        messageApiResult: MessageApiResult,
        messageModel: MessageModel
    ): MessageModel {
        val messageServerId = messageApiResult.id
        val messageDate = getDate(messageApiResult.date)
        val messageDirectionIn = messageApiResult.isDirectionIn
        val messagePartnerRead = messageApiResult.isPartnerRead ?: false
        val isRead = messageApiResult.isRead ?: false
        val messageText = messageApiResult.text
        val typeAttributes = messageApiResult.typeAttributes
        val messageAttachments = messageApiResult.attachments

        messageModel.run {
            this.messageServerId = messageServerId
            if (messageServerId.isNotEmpty()) {
                // Skipped when the server id is empty, so the earlier timestamp is kept.
                timestampFromMessageServerId = timestampFromUUID.execute(messageServerId)
            }
            messageDate?.let { messageModel.sendDate = messageDate }
            // A null outgoing flag gives false here, so such a message is stored as not incoming.
            isDirectionIn = messageDirectionIn
            this.typeAttributes = typeAttributes
            messageText?.let { text = it }
            // Incoming messages use their own read flag and outgoing ones use the partner's read
            // flag; a null flag counts as false.
            updateStatusReadOrComplete(
                if (messageDirectionIn) isRead else messagePartnerRead
            )
            messageAttachments?.let {
                attachments = AttachmentApiMapper.map(messageModel, messageAttachments)
            }
            // The type is derived from the raw API attachments, even when they are null, after the
            // attachment list has been set.
            type = messageTypeApiMapper.execute(
                attachments = messageAttachments,
                messageSource = messageApiResult
            )
        }
        return messageModel
    }
}
