/*
 * Turns a stored MessageModel into a reply body, keeps only attachments that have a remote path
 * and a content type, and maps the message type to its server form.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper

/**
 * The private constructor makes every instance go through the MessageModel constructor.
 */
class ReplyMessageApiRequest private constructor(
    val text: String?,
    val attachments: List<MessageAttachmentApiRequest>?,
    val type: String,
    val typeAttributes: Map<String, String?>?,
    val clientMessageId: String?
) {
    /**
     * A null attachment list stays null, and a null or empty attribute map becomes null.
     */
    constructor(
        message: MessageModel,
        mapper: MessageTypeMapper = MessageTypeMapper()
    ) : this(
        text = message.text,
        attachments = message.attachments
            ?.filter { it.remotePath != null && it.contentType != null }
            ?.map {
                // Only filtered attachments reach here, so both !! assertions hold. For example,
                // three attachments with one lacking a remotePath give two entries.
                MessageAttachmentApiRequest(
                    path = it.remotePath!!,
                    contentType = it.contentType!!
                )
            },
        type = mapper.executeInternalToServer(message.type),
        typeAttributes = message.typeAttributes.takeIf { it?.isNotEmpty() == true },
        clientMessageId = message.clientId
    )
}
