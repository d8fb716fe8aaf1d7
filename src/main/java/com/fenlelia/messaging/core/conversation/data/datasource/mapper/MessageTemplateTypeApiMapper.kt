/*
 * Normalizes a template type string: exactly "message-template" passes through unchanged, and any
 * other value becomes "other".
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

class MessageTemplateTypeApiMapper {

    fun execute(messageTemplateTypeApiResult: String): String {
        return when (messageTemplateTypeApiResult) {
            "message-template" -> "message-template"
            else -> "other"
        }
    }
}
