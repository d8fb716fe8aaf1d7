/*
 * Wraps the inbox REST service for the local conversation store. Methods read the stored user,
 * partner and conversations through DAOs, build request parameters with mappers, call
 * InboxApiRest, and pass any returned conversations through fetchAds before returning or mapping
 * them. Conversation lists are paged by page hash: older pages start from the stored user's oldest
 * page hash, newer pages start from the newest stored conversation's hash, and an empty store
 * loads the first page. The check methods return the server ids that the server reports as
 * deleted.
 */
package com.fenlelia.messaging.core.inbox.data.datasource

import com.fenlelia.messaging.core.common.data.database.dao.user.GetUserDAO
import com.fenlelia.messaging.core.common.data.exceptions.ConversationDoesNotExistException
import com.fenlelia.messaging.core.common.data.repositories.source.FetchAds
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.GetPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.CreateConversationApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationRequestMapper
import kotlinx.coroutines.flow.first

class InboxApiClient(private val userDAO: GetUserDAO,
                              private val partnerDAO: GetPartnerDAO,
                              private val inboxApiRest: InboxApiRest,
                              private val conversationsListDAO: GetConversationListDAO,
                              private val inboxParametersMapper: InboxParametersMapper,
                              private val createConversationRequestMapper: CreateConversationRequestMapper,
                              private val mapper: CreateConversationApiMapper,
                              private val fetchAds: FetchAds) {

    /**
     * Null and empty server ids are dropped, so conversations not yet synced with the server are
     * never sent for checking.
     */
    suspend fun checkConversations(authToken: String): List<String> {
        val unsortedConversationServerIds = conversationsListDAO.executeUnsortedConversations().orEmpty().mapNotNull { it.conversationServerId }.filterNot { it.isEmpty() }
        return checkConversations(authToken, unsortedConversationServerIds)
    }

    /**
     * An empty id short-circuits to an empty result without any network call.
     */
    suspend fun checkConversation(authToken: String, conversationId: String): List<String> {
        //we do not necessarily need to call api in case conversationId was not found in database
        return checkConversations(authToken, if (conversationId.isEmpty()) emptyList() else listOf(conversationId))
    }

    suspend fun createConversation(authToken: String, messageModel: MessageModel, conversationRequest: ConversationRequest, deviceInformation: String?): ConversationMessagesDTO {
        // The non-null assertions below depend on this check ensuring that item type, item id and
        // partner id are all present.
        if (conversationRequest.hasNoItemTypeItemIdAndPartnerId) {
            throw ConversationDoesNotExistException(conversationRequest, messageModel, deviceInformation)
        } else {
            val itemType: String = conversationRequest.itemType!!
            val itemId: String = conversationRequest.itemId!!
            val partnerId = conversationRequest.partnerId!!

            val fromUser = userDAO.execute()
            // Only the first value of the partner flow is used; first suspends until a value
            // arrives and throws NoSuchElementException if the flow completes without emitting.
            val partnerDTO = partnerDAO.execute(conversationRequest).first()

            val request = CreateConversationDTO(itemType, itemId, partnerId, messageModel, partnerDTO, fromUser, deviceInformation)

            // The request is mapped to the API body and sent to the server, then the single
            // created conversation is wrapped in a list for fetchAds. The result is mapped back
            // together with the original message and request.
            val adResult = createConversationRequestMapper.apply(request)
                    .let { inboxApiRest.createConversation(authToken, it) }
                    .let { fetchAds.execute(listOf(it)) }

            return mapper.apply(adResult, Pair(messageModel, conversationRequest))
        }
    }

    suspend fun deleteConversation(authToken: String, conversationRequest: ConversationRequest, deviceInformation: String?): DeleteConversationDTO {
        // A request without a conversation id is reported as a successful delete, and the server
        // is not contacted.
        return if (conversationRequest.conversationId == null) {
            DeleteConversationDTO(true)
        } else {
            // Only HTTP 204 counts as success, so any other status, 200 included, gives false.
            DeleteConversationDTO(inboxApiRest.deleteConversation(authToken, conversationRequest.conversationId, deviceInformation).code() == DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE)
        }
    }

    suspend fun getMoreConversationList(authToken: String): List<ConversationResult> {
        //we do not necessarily need to call api in case user was not found in database
        val fromUser = userDAO.execute() ?: return emptyList()

        // Paging backwards starts from the user's oldest page hash and passes false for all three
        // flags, unlike the newer-page call.
        val inboxParameterDTO = inboxParametersMapper.apply(fromUser.oldestPageHash, false, false, false)

        // A missing result list or conversations field becomes an empty list before fetchAds runs.
        return inboxApiRest.inboxConversationList(authToken, inboxParameterDTO)
                .conversationApiResultList?.conversations
                .let { fetchAds.execute(it ?: emptyList()) }
    }

    suspend fun getNewConversationList(authToken: String): List<ConversationResult> {
        return conversationsListDAO.executeNewestConversation().let {
            if (it == null) {
                // no stored conversation yet: load the first page
                initialiseConversationList(authToken)
            } else {
                // The newest stored conversation's page hash is the starting point, with all three
                // flags set to true.
                inboxParametersMapper
                        .apply(it.pageHash, true, true, true)
                        .let { inboxApiRest.inboxConversationList(authToken, it) }
                        .conversationApiResultList
                        ?.conversations
                        .let { fetchAds.execute(it ?: emptyList()) }
            }
        }
    }

    suspend fun initialiseConversationList(authToken: String): List<ConversationResult> {
        // A null page hash and a null second flag request the first page.
        return inboxParametersMapper.apply(null, null, false, false)
                .let { inboxApiRest.inboxConversationList(authToken, it) }
                .conversationApiResultList
                ?.conversations
                .let { fetchAds.execute(it ?: emptyList()) }
    }

    private suspend fun checkConversations(authToken: String, conversationIds: List<String>): List<String> {
        return when {
            conversationIds.isEmpty() -> emptyList()
            else -> inboxApiRest
                    .checkConversations(authToken, conversationIds.take(50))
                    .deletedConversations
                    ?: emptyList()
        }
    }
}

internal const val MAX_NUMBER_PER_PAGE = 50
internal const val NEXT = true
internal const val NO_NEXT = false
internal const val REVERSE = true
internal const val NO_REVERSE = false
internal const val INCLUSIVE = true
internal const val NO_INCLUSIVE = false
/**
 * deleteConversation compares the response status with this value.
 */
internal const val DELETE_CONVERSATION_SUCCESS_RESPONSE_CODE = 204
