package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationMessageApiRequest
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationRequest

/** Builds the create-conversation request from the first message written in a new conversation. */
class CreateConversationRequestMapper(private val messageTypeMapper: MessageTypeMapper) {

    fun apply(createConversationDTO: CreateConversationDTO): CreateConversationRequest =
        CreateConversationRequest(
            itemId = createConversationDTO.itemId,
            itemType = createConversationDTO.itemType,
            partnerId = createConversationDTO.partnerId,
            subject = createConversationDTO.subject,
            message = generateMessage(createConversationDTO.message),
        )

    private fun generateMessage(messageModel: com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel) =
        CreateConversationMessageApiRequest(
            type = messageTypeMapper.executeInternalToServer(messageModel.type),
            clientMessageId = messageModel.clientId!!,
            text = messageModel.text,
            typeAttributesInput = messageModel.typeAttributes?.filterValues { it != null }?.mapValues { it.value!! },
            attachmentModels = messageModel.attachments,
        )
}
