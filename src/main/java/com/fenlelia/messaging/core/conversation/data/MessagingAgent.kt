/*
 * Routes a conversation screen's message operations to MessagesRepository, InboxRepository and the
 * conversation and message DAOs, reading the current user id through GetUserIdUseCase wherever a
 * repository call needs it. A ConversationRequest is resolved in one of two ways: by conversation
 * id, which is checked first, or by the item type, item id and partner id triple. A request with
 * neither makes initialising, sending and marking as read throw IllegalStateException. Loading
 * older messages is gated per message by its loadPrevious flag and server id, and that flag is
 * cleared once the page is fetched.
 */
package com.fenlelia.messaging.core.conversation.data

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetNewMessagesRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetPreviousMessageRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.InitialiseWithConversationIdRequest
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.InitialiseWithConversationInfoRequest
import com.fenlelia.messaging.core.conversation.data.datasource.repository.MessagesRepository
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Mockable
class MessagingAgent(
    private val getConversationDao: GetConversationDAO,
    private val inboxRepository: InboxRepository,
    private val messagesRepository: MessagesRepository,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val getMessageDAO: GetMessageDAO,
) : CloseSession {

    /**
     * Hands back the repository's flow unchanged, with no user id lookup and no request
     * validation.
     */
    fun getMessagesFromDatabase(
        request: ConversationRequest
    ): Flow<List<MessageModel>> {
        return messagesRepository.getMessagesFromDatabase(request)
    }

    suspend fun getIdleMessages(
        request: ConversationRequest
    ): List<MessageModel> {
        return messagesRepository.getIdleMessages(request)
    }

    suspend fun markConversationAsRead(
        conversationId: String
    ): Boolean {
        // The user id is read on every call, never cached in a field of this class.
        val userId = getUserIdUseCase()
        return messagesRepository.markConversationAsRead(userId, conversationId)
    }

    suspend fun initialiseConversationMessages(
        request: ConversationRequest
    ): Boolean {
        val userId = getUserIdUseCase()
        // Because the id is tested first, a request that carries both an id and the triple
        // initialises by id. Each !! relies on the matching has-flag, and throws
        // NullPointerException if a flag is true while its field is null.
        val getMessageRequest: GetMessageRequest = if (request.hasConversationId) {
            InitialiseWithConversationIdRequest(
                conversationId = request.conversationId!!,
                userId = userId
            )
        } else if (request.hasItemTypeItemIdAndPartnerId) {
            InitialiseWithConversationInfoRequest(
                itemType = request.itemType!!,
                itemId = request.itemId!!,
                partnerId = request.partnerId!!,
                userId = userId
            )
        } else {
            // Reached when the request has no conversation id and at least one of item type, item
            // id or partner id is missing.
            throw IllegalStateException("Empty ConversationRequest")
        }
        return messagesRepository.getMessages(getMessageRequest)
    }

    suspend fun getNewMessages(
        conversationId: String,
        lastMessageServerId: String
    ): Boolean {
        val userId = getUserIdUseCase()
        // The arguments are positional, so their order must match GetNewMessagesRequest's
        // parameters: conversation id, last server id, user id.
        val getMessageRequest = GetNewMessagesRequest(
            conversationId,
            lastMessageServerId,
            userId
        )
        return messagesRepository.getMessages(getMessageRequest)
    }

    suspend fun getPreviousMessages(
        conversationId: String,
        messageId: Long
    ): Boolean {
        val message = getMessageDAO.execute(messageId)

        // Prevent fetching previous messages if already reached the list end
        if (message == null || !message.loadPrevious || !message.hasServerId()) {
            // True here means there is nothing left to load, so a missing row, a cleared flag or a
            // message not yet on the server is reported like a successful fetch.
            return true
        }

        // The user id is passed positionally ahead of the conversation id; the oldest message is
        // named by its server id, which the guard above ensured exists.
        val getMessageRequest = GetPreviousMessageRequest(
            getUserIdUseCase(),
            conversationId,
            oldestMessageId = message.messageServerId!!
        )
        // The fetch result is kept so it can be returned after the flag update below, whatever
        // that result is.
        val fetched = messagesRepository.getMessages(getMessageRequest)
        // The page before the message is stored now (its own last message loads the one before it): the message no
        // longer asks for it, or each new render of the message fetched the same page again, without end.
        getMessageDAO.execute(messageId)?.let { messagesRepository.updateMessage(it.apply { loadPrevious = false }) }
        return fetched
    }

    @Suppress("ReturnCount")
    suspend fun sendMessage(
        messageModel: MessageModel,
        request: ConversationRequest,
        currentUserId: String?,
    ): MessageModel {
        val userId = getUserIdUseCase()
        // The reply is stored first and the inbox list is then refreshed. Both calls finish before
        // the reply's model is returned.
        if (request.hasConversationId) {
            val newMessage = messagesRepository.replyMessage(
                userId,
                messageModel,
                request.conversationId!!
            )
            inboxRepository.getNewConversationList(userId)
            return newMessage
        } else if (request.hasItemTypeItemIdAndPartnerId) {
            // These bare !! expressions only assert that the triple is non-null, so the code fails
            // with NullPointerException before createConversation is called.
            request.itemType!!
            request.itemId!!
            request.partnerId!!
            // currentUserId is passed through as given, separately from the user id read from the
            // use case.
            return inboxRepository.createConversation(
                userId,
                messageModel,
                request,
                currentUserId
            )
        } else {
            throw IllegalStateException("Empty ConversationRequest")
        }
    }

    suspend fun markMessageAsRead(
        conversationRequest: ConversationRequest,
        messageServerId: String
    ): Boolean {
        return when {
            conversationRequest.hasConversationId -> {
                val conversationId = conversationRequest.conversationId!!
                messagesRepository.markMessageAsRead(
                    getUserIdUseCase(),
                    conversationId,
                    messageServerId
                )
            }

            conversationRequest.hasItemTypeItemIdAndPartnerId -> {
                with(conversationRequest) {
                    itemType!!

                    itemId!!

                    partnerId!!

                    // first() suspends until the DAO flow emits, then uses only that one value.
                    val conversation = getConversationDao.execute(conversationRequest).first()

                    // This returns false when the conversation is not stored locally or has no id
                    // yet. The next branch marks the message only once the conversation has a
                    // server id.
                    if (conversation == null || !conversation.hasConversationId()) {
                        return false
                    } else if (conversation.conversationServerId != null) {
                        messagesRepository.markMessageAsRead(
                            getUserIdUseCase(),
                            conversation.conversationServerId!!,
                            messageServerId
                        )
                    } else {
                        false
                    }
                }
            }

            else -> {
                throw IllegalStateException("Empty ConversationRequest")
            }
        }
    }

    suspend fun deleteMessage(
        messageLocalId: Long
    ): Boolean {
        // Deletes by local id, so it also applies to messages that have no server id.
        return messagesRepository.deleteMessage(messageLocalId)
    }

    suspend fun updateAttachmentStatus(
        messageModel: MessageModel,
        attachment: Attachment,
        index: Int
    ): Boolean {
        // The message, attachment and index are forwarded unchanged, and the repository's result
        // is returned as is.
        return messagesRepository.updateAttachmentStatus(
            messageModel,
            attachment,
            index
        )
    }
}
