/*
 * Builds a ConversationMessagesDTO from the create-conversation response. Only the first result is
 * used, and the first element of the pair is passed to the message mapper along with the API
 * messages.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationApiResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * Maps the create conversation API results to a [ConversationMessagesDTO].
 */
class CreateConversationApiMapper constructor(
	private val messagesApiMapper: MessagesListApiMapper
) {

	suspend fun apply(
		conversationApiResultList: List<ConversationResult>,
		pair: Pair<MessageModel, ConversationRequest>
	): ConversationMessagesDTO {
		var messageList: List<MessageModel> = emptyList()
		val conversationApiResult = conversationApiResultList.firstOrNull()
		// Messages are mapped only when the first result is a CreateConversationApiResult with a
		// non-null messages wrapper; otherwise the list stays empty.
		if (conversationApiResult is CreateConversationApiResult) {
			conversationApiResult.let {
				if (it?.conversationMessagesApiResultList.isNotNull()) {
					messageList = messagesApiMapper.apply(it?.conversationMessagesApiResultList?.messages
						?: emptyList(), pair.first)
				}
			}
		}

		return conversationApiResult.let {
			// An empty result list leaves conversationApiResult null, so the !! throws
			// NullPointerException. The DTO never stores an oldest message id.
			ConversationMessagesDTO(conversationResult = it!!, messages = messageList, storeOldestMessageId = false, oldestMessageId = null)
		}
	}
}
