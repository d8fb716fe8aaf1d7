/*
 * Carries one attachment's remote path and content type inside an outgoing reply.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

data class MessageAttachmentApiRequest(
    val path: String,
    val contentType: String
)
