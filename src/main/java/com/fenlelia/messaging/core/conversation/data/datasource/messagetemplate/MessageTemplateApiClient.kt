/*
 * Fetches message templates for a user from the REST endpoint and turns each API result into a
 * MessageTemplate. MessageTemplateApiClient flattens a MessageTemplateRequest into
 * MessageTemplateApiRest query arguments, then maps every returned entry, translating its type
 * through MessageTemplateTypeApiMapper.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate

import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTemplateTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest

class MessageTemplateApiClient(
    private val messageTemplateApiRest: MessageTemplateApiRest,
    private val messageTemplateTypeApiMapper: MessageTemplateTypeApiMapper
) {
    suspend fun getMessageTemplateList(userId: String, request: MessageTemplateRequest): List<MessageTemplate> {
        var messageTemplateList: List<MessageTemplate> = emptyList()
        // Category ids are sent as one comma-joined value, so ["12", "40"] becomes "12,40", while
        // a null list stays null.
        val result = messageTemplateApiRest.getMessageTemplateList(
            userId = userId,
            itemId = request.itemId,
            itemType = request.itemType,
            partnerId = request.partnerId,
            conversationId = request.conversationId,
            messageId = request.messageId,
            itemCategoryIds = request.itemCategoryIds?.joinToString(CATEGORY_IDS_QUERY_SEPARATOR),
            itemOwnerId = request.itemOwnerId,
            itemOwnerType = request.itemOwnerType,
            locale = request.language,
            clickTemplateId = request.templateId
        )
        // A null results field leaves the empty default, so callers get an empty list rather than
        // null.
        result.results?.let {
            // Each template keeps its position in the server's order as index and carries the
            // request's messageId, so the second result gets index 1.
            messageTemplateList = it.mapIndexed { index, messageTemplateApiResult ->
                MessageTemplate(
                    messageTemplateApiResult.id,
                    messageTemplateApiResult.text,
                    messageTemplateTypeApiMapper.execute(messageTemplateApiResult.type),
                    messageTemplateApiResult.trackingData,
                    request.messageId,
                    index
                )
            }
        }
        return messageTemplateList
    }
}
