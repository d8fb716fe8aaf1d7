/*
 * Builds the body for creating a conversation message, dropping optional parts that would carry
 * nothing.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.request

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.MessageAttachmentApiRequest

class CreateConversationMessageApiRequest(
    val type: String,
    val clientMessageId: String,
    val text: String? = null,
    typeAttributesInput: Map<String, String>? = null,
    attachmentModels: List<AttachmentModel>? = null
) {
    /**
     * Keeps the input map only when the isNotEmpty check passes; otherwise this field is null.
     */
    val typeAttributes: Map<String, String>? =
        if (typeAttributesInput.isNotEmpty()) typeAttributesInput else null

    /**
     * Null input stays null. Attachments without a remote path or content type are dropped, and
     * the !! below relies on that filter. If every attachment is dropped, the result is an empty
     * list rather than null.
     */
    val attachments: List<MessageAttachmentApiRequest>? =
        attachmentModels
            ?.filter { it.remotePath.isNotNull() && it.contentType.isNotNull() }
            ?.map { MessageAttachmentApiRequest(it.remotePath!!, it.contentType!!) }
}
