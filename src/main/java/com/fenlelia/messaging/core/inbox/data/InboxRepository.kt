/*
 * Keeps the local conversation database in step with the inbox API. Each suspend call first asks
 * the API client for data or a change, then writes the result through the database data source,
 * then reports a Boolean, a DTO or a message. The two Flow getters only read the database, so
 * their observers see remote changes once the matching suspend call has stored them.
 */
package com.fenlelia.messaging.core.inbox.data

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.inbox.data.datasource.InboxApiClient
import kotlinx.coroutines.flow.Flow

class InboxRepository(
    private val inboxApiClient: InboxApiClient,
    private val databaseDataSource: DatabaseDataSource
) {

    /**
     * Returns true only when the fetched list has at least one conversation; populate runs before
     * the emptiness check, so an empty list is still handed to the database source.
     */
    suspend fun initialiseConversationList(userId: String): Boolean =
        inboxApiClient.initialiseConversationList(userId).also { conversationList ->
            databaseDataSource.populate(conversationList)
        }.isNotEmpty()

    suspend fun getNewConversationList(userId: String): Boolean =
        inboxApiClient.getNewConversationList(userId).also { conversationList ->
            databaseDataSource.populate(conversationList)
        }.isNotEmpty()


    /**
     * Same fetch, store and check order as the two calls above, using the API's request for
     * further conversations.
     */
    suspend fun getMoreConversationList(userId: String): Boolean =
        inboxApiClient.getMoreConversationList(userId).also { conversationList ->
            databaseDataSource.populate(conversationList)
        }.isNotEmpty()

    suspend fun deleteConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        batchId: String?
    ): DeleteConversationDTO = inboxApiClient.deleteConversation(
        userId,
        conversationRequest,
        batchId
    ).also {
        // The API's success flag goes to the database source along with the request, so failed
        // deletes reach it too and it decides how to treat them.
        databaseDataSource.populateRemovedConversation(conversationRequest, it.isSuccess)
    }

    fun getConversationAndPartnerListFromDatabase(): Flow<List<ConversationAndPartnerModel>> =
        databaseDataSource.getConversationListAndPartnerFromDatabase()

    fun getConversationListFromDatabase(): Flow<List<ConversationModel>> =
        databaseDataSource.getConversationListFromDatabase()

    /**
     * The returned list goes to the delete-side populate rather than the normal one; true means
     * the check returned at least one conversation.
     */
    suspend fun checkCacheConversation(conversationId: String, partnerId: String): Boolean =
        inboxApiClient.checkConversation(conversationId, partnerId).also { conversationList ->
            databaseDataSource.populateDeleteConversations(conversationList)
        }.isNotEmpty()

    /**
     * Unlike the single-conversation check, the result of whether anything came back is dropped.
     */
    suspend fun checkCacheConversations(userId: String) {
        inboxApiClient.checkConversations(userId).also { conversationList ->
            databaseDataSource.populateDeleteConversations(conversationList)
        }
    }

    /**
     * The whole returned DTO is stored before its first message is returned; first() throws
     * NoSuchElementException when the messages list is empty, after the store has already run.
     */
    suspend fun createConversation(
        conversationId: String,
        message: MessageModel,
        partner: ConversationRequest,
        userId: String?,
    ): MessageModel = inboxApiClient.createConversation(
        conversationId,
        message,
        partner,
        userId
    ).also { conversationMessagesDto ->
        databaseDataSource.populate(conversationMessagesDto)
    }.messages.first()
}
