/*
 * Turns server message results into local MessageModel rows, splitting a message with file
 * attachments into one row per attachment. Each row comes from a caller-supplied model, or else
 * from a stored model found by a position-suffixed server id plus client id, and is then
 * overwritten with server fields. The list overload flattens the per-message results in input
 * order, and the single-result overloads differ only in whether a model is supplied.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.action.GetTimestampFromUUID
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult
import com.oblera.domain.messaging.utils.getDate

import io.reactivex.functions.Function

import java.util.Date

class MessagesListApiMapper(private val messageDAO: GetMessageDAO,
                            private val timestampFromUUID: GetTimestampFromUUID,
                            private val messageTypeApiMapper: MessageTypeApiMapper,
                            private val attachmentApiMapper: AttachmentApiMapper)
    : Function<MessageApiResult, List<MessageModel>> {

    override fun apply(messageApiResult: MessageApiResult): List<MessageModel> =
            internalMapper(messageApiResult, null)

    @JvmOverloads
    fun apply(messageApiResultList: List<MessageApiResult>, message: MessageModel? = null) : List<MessageModel> {
        // Each result can expand to several models, and the supplied message, when given, is
        // passed for every entry.
        return messageApiResultList.flatMap { apply(it, message) }
    }

    fun apply(messageApiResult: MessageApiResult, message: MessageModel?): List<MessageModel> =
            internalMapper(messageApiResult, message)

    private fun internalMapper(messageApiResult: MessageApiResult, message: MessageModel?): List<MessageModel> {
        val attachments = messageApiResult.attachments

        // An attachment counts as text-only when its path is null or empty and the message text is
        // non-empty, so with null or empty text such attachments are kept.
        fun isTextOnly(attachment: AttachmentApiResult): Boolean = attachment.path?.isNotEmpty() != true
                && messageApiResult.text?.isEmpty() == false

        // Example: attachments with paths "a" and "" and text "hi" yield one model at index 0, and
        // with no kept attachments a single model without an attachment is built.
        return if (attachments != null && attachments.any { !isTextOnly(it) }) {
            val filteredAttachments = attachments.filter { !isTextOnly(it) }
            filteredAttachments.mapIndexed { index, apiModel -> generateMessageModel(messageApiResult, apiModel, index, message) }
        } else {
            listOf(generateMessageModel(messageApiResult, null, 0, message))
        }
    }

    internal fun generateMessageModel(messageApiResult: MessageApiResult,
                                      attachmentApiResult: AttachmentApiResult?,
                                      attachmentPosition: Int, message: MessageModel?): MessageModel {
        val messageServerId = messageApiResult.id
        val sendDate: Date? = getDate(messageApiResult.date)
        val directionIn: Boolean = messageApiResult.isDirectionIn
        val partnerRead: Boolean? = messageApiResult.isPartnerRead
        val isRead: Boolean? = messageApiResult.isRead
        val text: String = messageApiResult.text ?: ""
        val typeAttributes = messageApiResult.typeAttributes ?: null
        val isFirst = attachmentPosition == 0

        // Rows after the first get their position appended, so id "m" gives "m", "m1" and "m2",
        // and each row has its own id.
        val serverIdModification = when (isFirst) {
            true -> messageServerId
            else -> "$messageServerId$attachmentPosition"
        }
        // A supplied model takes precedence over the DAO lookup, and if neither yields one, a new
        // MessageModel is filled.
        val optionalMessage = message?.let { Optional.of(message) }
                ?: messageDAO.executeAtomic(serverIdModification, messageApiResult.clientId)
        val messageModel: MessageModel = optionalMessage.orElse(MessageModel())

        messageModel?.apply {
            this!!.messageServerId = serverIdModification
            if (messageServerId.isNotEmpty()) {
                // The timestamp comes from the unsuffixed server id, so every row of one message
                // gets the same value.
                this!!.timestampFromMessageServerId = timestampFromUUID.execute(messageServerId)
            }
            if (sendDate != null) {
                this!!.sendDate = sendDate
            }
            this!!.directionIn = directionIn
            // Incoming messages use their own read flag and outgoing ones the partner's, and a
            // missing flag counts as read.
            val readStatus = (if (directionIn) isRead else partnerRead) ?: true
            // Only the first row carries the text, so it is not repeated on the attachment rows.
            this!!.text = if (isFirst) text else ""
            this!!.type = messageTypeApiMapper.execute(attachmentApiResult, messageApiResult)
            this!!.typeAttributes = typeAttributes
            this!!.first = isFirst
            if (attachmentApiResult != null) {
                this!!.attachment = attachmentApiMapper.apply(this, attachmentApiResult!!)
            }
            this!!.updateStatusReadOrComplete(readStatus)
        }

        return messageModel
    }
}
