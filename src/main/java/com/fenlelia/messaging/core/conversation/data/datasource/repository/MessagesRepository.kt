package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.message.MessagesApiClient
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads come from the local database only. Writes go to the API first and then to the database, so
 * a failed call that throws leaves the database untouched.
 */
class MessagesRepository(
    private val databaseDataSource: DatabaseDataSource,
    private val messagesApiClient: MessagesApiClient
) {

    fun getMessagesFromDatabase(request: ConversationRequest): Flow<List<MessageModel>> {
        return databaseDataSource.getMessagesFromDatabase(request)
    }

    suspend fun getIdleMessages(conversationRequest: ConversationRequest): List<MessageModel> {
        return databaseDataSource.getIdleMessages(conversationRequest)
    }

    /** Held while a page of messages is fetched and stored. */
    private val storing = Mutex()

    /**
     * Always returns true once the fetched messages are stored. Failures surface as exceptions,
     * and new messages reach the UI through getMessagesFromDatabase. One page is fetched and stored
     * at a time: a fetched message is matched to the stored one by its server id, so a page mapped
     * while another fetch of the same messages had not stored them yet was stored a second time.
     */
    suspend fun getMessages(getMessagesRequest: GetMessageRequest): Boolean = storing.withLock {
        val messagesDTO = messagesApiClient.getMessages(getMessagesRequest).getOrThrow()
        databaseDataSource.populate(messagesDTO)
        true
    }

    /**
     * The stored copy is the message returned by the API, not the one passed in.
     */
    suspend fun replyMessage(conversationId: String, messageId: MessageModel, accessToken: String): MessageModel {
        val result = messagesApiClient.replyMessage(conversationId, messageId, accessToken)
        databaseDataSource.populateMessage(result)
        return result
    }

    suspend fun updateAttachmentStatus(message: MessageModel, attachment: Attachment, i: Int): Boolean {
        return databaseDataSource.updateAttachmentStatus(message, attachment, i)
    }

    /** Stores the stored [message] as it is now. */
    suspend fun updateMessage(message: MessageModel) = databaseDataSource.populateMessage(message)

    suspend fun deleteMessage(messageId: Long): Boolean {
        return databaseDataSource.deleteMessage(messageId)
    }

    /**
     * The local read flag is set whatever Boolean the API returns. It is skipped only if the call
     * throws.
     */
    suspend fun markMessageAsRead(conversationId: String, accessToken: String, messageId: String): Boolean {
        val result = messagesApiClient.setMessageAsRead(conversationId, accessToken, messageId).getOrThrow()
        databaseDataSource.populateMessageAsRead(messageId)
        return result
    }

    /**
     * Only the API is updated here; no local rows change.
     */
    suspend fun markConversationAsRead(conversationId: String, accessToken: String): Boolean {
        return messagesApiClient.setConversationAsRead(conversationId, accessToken)
    }

}
