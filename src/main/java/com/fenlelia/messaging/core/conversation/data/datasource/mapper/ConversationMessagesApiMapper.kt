/*
 * Builds a ConversationMessagesDTO from one fetched page of messages. It maps the message list,
 * extracts a page hash from the previous-page parameters, and pairs both with the given
 * conversation.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.common.data.action.SplitParameters
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult

/**
 * Maps the conversation and its messages from the API into a [ConversationMessagesDTO].
 */
class ConversationMessagesApiMapper constructor(
	private val messagesApiMapper: MessagesListApiMapper,
	private val splitParameters: SplitParameters
) {

	suspend fun map(
		conversationMessageApiResult: ConversationMessagesApiResult,
		conversationResult: ConversationResult,
		responseCode: Int
): ConversationMessagesDTO {
		// A missing messages wrapper or a missing list is treated as an empty page.
		val messageList = conversationMessageApiResult.messages?.messages ?: emptyList()
		val messages = messagesApiMapper.apply(messageList)
		val pageHash = splitParameters.extractPageHash(conversationMessageApiResult.previousParams)

		return messages.let {
			// storeOldestMessageId is false only when responseCode is 3; any other code, for
			// example 200, gives true.
			ConversationMessagesDTO(
				messages = it,
				conversationResult = conversationResult,
				storeOldestMessageId = responseCode != 3,
				oldestMessageId = pageHash
			)
		}
	}
}
