/*
 * Builds an outgoing message model from text, an optional template id and optional files, then
 * stores it through the insert DAO. The conversation is first resolved by the extractor from the
 * request and optional creation data; if that yields null, nothing is built or inserted and null
 * is returned. Each file becomes an attachment with a fresh random id and a MIME type taken from
 * its path. The message type comes from the first attachment, then the template id, and otherwise
 * falls back to plain text.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import java.io.File
import java.util.UUID

@Mockable
open class GenerateMessage(
    private val contentTypeProvider: ContentTypeProvider,
    private val insertMessageDAO: InsertMessageDAO,
    private val conversationExtractor: ConversationExtractor,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId,
) {

    open suspend fun execute(
        text: String,
        templateId: String? = null,
        attachments: List<File>? = null,
        request: ConversationRequest,
        data: CreateConversationData? = null,
        isRead: Boolean = false,
    ): MessageModel? {
        // The resolved conversation's id is used both as the message's conversation and as the
        // input for its timestamp id, and callers receive whatever the DAO returns.
        return conversationExtractor.execute(request, data)?.let {
            val messageModel = generateMessage(
                text = text,
                templateId = templateId,
                attachments = generateAttachments(attachments),
                conversationId = it.id,
                isRead = isRead,
            )
            insertMessageDAO.execute(messageModel)
        }
    }

    /**
     * Shortcut for a known conversation id, passing no template and no creation data, so isRead
     * keeps its false default.
     */
    open suspend fun execute(
        text: String,
        attachments: List<File>?,
        conversationId: String,
    ): MessageModel? = execute(
        text = text,
        templateId = null,
        attachments = attachments,
        request = ConversationRequest(conversationId),
        data = null,
    )

    private fun generateAttachments(attachments: List<File>?): List<AttachmentModel>? {
        return attachments?.map {
            AttachmentModel(
                id = UUID.randomUUID().toString(),
                localPath = it.path,
                contentType = contentTypeProvider.getMimeTypeFromExtension(it.path),
                size = null,
            )
        }
    }

    internal open suspend fun generateMessage(
        text: String,
        templateId: String?,
        attachments: List<AttachmentModel>?,
        conversationId: Long,
        isRead: Boolean,
    ): MessageModel = MessageModel(
        text = text,
        isDirectionIn = false,
        type = attachments?.let {
            // Only the first attachment decides: an image first gives IMAGE even if later files
            // are not images, and a non-null empty list still takes this branch, so the type
            // depends on isImage(null) rather than on the template id.
            if (contentTypeProvider.isImage(it.firstOrNull()?.contentType)) "IMAGE" else "FILE"
        } ?: if (templateId != null) "TEMPLATE" else "TEXT",
        typeAttributes = templateId?.let { mapOf(TEMPLATE_ID_KEY to templateId) },
        status = 5,
        timestampFromMessageServerId = generateNewMessageTimestampId.execute(conversationId),
        conversation = conversationId,
        attachments = attachments,
        clientId = UUID.randomUUID().toString(),
        isRead = isRead,
    )
}
