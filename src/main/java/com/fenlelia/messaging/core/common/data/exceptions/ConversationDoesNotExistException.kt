package com.fenlelia.messaging.core.common.data.exceptions

import com.fenlelia.messaging.core.common.data.MessagingException
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/** A conversation cannot be created: the request names no item type, item id and partner. */
class ConversationDoesNotExistException(
    val conversationRequest: ConversationRequest,
    val messageModel: MessageModel,
    val deviceInformation: String?,
) : MessagingException("Conversation does not exist: $conversationRequest")
