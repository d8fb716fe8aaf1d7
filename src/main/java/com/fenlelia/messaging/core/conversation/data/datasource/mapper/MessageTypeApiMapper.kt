/*
 * Derives an internal message type label from a server message and its attachments. A missing
 * source or an unrecognized server type becomes TEXT. Location, integration and system types map
 * directly, while text-typed or blank-typed messages are split by their attachments into TEXT,
 * IMAGE or FILE.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNull
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

class MessageTypeApiMapper(
    private val contentTypeProvider: ContentTypeProvider
) {

    fun execute(
        attachments: List<AttachmentApiResult>?,
        messageSource: MessageApiResult?
    ): String = when {
        // With no message source the result is TEXT, with or without attachments.
        attachments.isNotEmpty() && messageSource.isNull() -> "TEXT"
        messageSource == null -> "TEXT"
        else -> when (messageSource.type) {
            API_LOCATION_MESSAGE -> "LOCATION"
            "ApiIntegrationMessage" -> "INTEGRATION"
            "ApiSystemMessage" -> "SYSTEM"
            API_TEXT_MESSAGE,
            "" -> when {
                // A text message without attachments stays plain text
                attachments.isNullOrEmpty() -> "TEXT"
                // all() needs every attachment to be an image: two images give IMAGE, while an
                // image plus one non-image gives FILE.
                attachments.orEmpty().all { contentTypeProvider.isImage(it.contentType) } -> "IMAGE"
                else -> "FILE"
            }
            else -> "TEXT"
        }
    }
}
