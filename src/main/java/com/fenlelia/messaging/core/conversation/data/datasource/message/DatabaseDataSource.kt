/*
 * Stores and reads messaging data for conversations, messages and partners by handing each request
 * to a dedicated DAO, so the class adds little logic of its own. Reads return Flows straight from
 * the DAOs, and message lists are passed through UpdateMessageTimelineAndGroup on each emission.
 * Writes either go to an update DAO or split between insert and update depending on whether a
 * message already has an id. closeSession wipes all three kinds of table in the background on the
 * injected scope.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import timber.log.Timber
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteAllConversationsDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationAndPartnerListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteAllMessagesDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessagesListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.DeleteAllPartnersDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Implements both CloseSession and ConversationDataSource, so one instance serves normal reads and
 * writes and also the session-end cleanup that uses the shared scope.
 */
@Suppress("LongParameterList")
class DatabaseDataSource(
    private val getConversationDao: GetConversationDAO,
    private val getMessagesDao: GetMessagesListDAO,
    private val conversationListDAO: GetConversationListDAO,
    private val conversationAndPartnerListDAO: GetConversationAndPartnerListDAO,
    private val updateConversationDAO: UpdateConversationDAO,
    private val insertMessageDAO: InsertMessageDAO,
    private val updateMessageDAO: UpdateMessageDAO,
    private val deleteAllMessagesDAO: DeleteAllMessagesDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteMessageDAO: DeleteMessageDAO,
    private val deleteAllConversationsDAO: DeleteAllConversationsDAO,
    private val deleteAllPartnersDAO: DeleteAllPartnersDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup,
    private val scope: CoroutineScope,
) : CloseSession, ConversationDataSource {
    override fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?> {
        return getConversationDao.execute(request)
    }

    override fun getConversationFromDatabase(conversationId: Long): Flow<ConversationModel?> {
        return getConversationDao.execute(conversationId)
    }

    /**
     * Single path for saving a conversation result; it returns the saved ConversationModel so
     * callers such as populate(ConversationMessagesDTO) can use its generated id.
     */
    private suspend fun populateUserPartnerAndConversation(
        conversationResult: ConversationResult,
        storeOldestMessageId: Boolean,
        oldestMessageId: String?,
        otherResult: ConversationResult? = null,
    ): ConversationModel {
        return updateConversationDAO.populate(
            conversationResult,
            storeOldestMessageId,
            oldestMessageId,
            otherResult,
        )
    }

    /**
     * Two-argument form that saves without storing an oldest message id, passing false and null to
     * the full overload.
     */
    @Suppress("UnusedPrivateMember")
    private suspend fun populateUserPartnerAndConversation(
        conversationResult: ConversationResult,
        otherResult: ConversationResult,
    ) {
        populateUserPartnerAndConversation(conversationResult, false, null, otherResult)
    }

    /**
     * Every entry is saved with the list's last element as otherResult, including the last element
     * itself, which is paired with itself. An empty list saves nothing and never reaches last().
     */
    suspend fun populate(list: List<ConversationResult>) {
        list.forEach {
            populateUserPartnerAndConversation(it, list.last())
        }
    }

    /**
     * The conversation is saved first because its returned id is needed to attach any new
     * messages.
     */
    suspend fun populate(conversationMessagesDTO: ConversationMessagesDTO) {
        val conversationModel =
            populateUserPartnerAndConversation(
                conversationMessagesDTO.conversationResult,
                conversationMessagesDTO.storeOldestMessageId,
                conversationMessagesDTO.oldestMessageId,
            )

        // Uses the id of the saved model rather than anything in the DTO, so inserted messages
        // point at the stored conversation row.
        populateMessages(conversationMessagesDTO.messages, conversationModel.id)
    }

    suspend fun populate(partnerId: String, isBlocked: Boolean) {
        updatePartnerDAO.markAsBlocked(partnerId, isBlocked)
    }

    /**
     * Saves a page of messages, marking which one the next older page should load from.
     */
    private suspend fun populateMessages(messages: List<MessageModel>, conversationId: Long) {
        messages.forEachIndexed { index, message ->
            message.run {
                // Only the final message in the list gets loadPrevious set to true; for three
                // messages, indexes 0 and 1 get false and index 2 gets true. A one-item list marks
                // its only message.
                loadPrevious = index == (messages.size - 1)
                // A message that already has an id is updated as is, and its conversation field is
                // left untouched.
                if (hasId()) {
                    updateMessageDAO.execute(this)
                } else {
                    // Only new messages are linked to the conversation before insertion.
                    conversation = conversationId
                    insertMessageDAO.execute(this)
                }
            }
        }
    }

    /**
     * Returns immediately; the deletion runs later on the injected scope, so callers can't wait
     * for it or see its failures.
     */
    override fun closeSession() {
        scope.launch {
            @Suppress("TooGenericExceptionCaught")
            try {
                // Runs messages, then conversations, then partners in sequence; if one delete
                // throws, the ones after it are skipped and only the error is logged.
                deleteAllMessagesDAO.execute()
                deleteAllConversationsDAO.execute()
                deleteAllPartnersDAO.execute()
                Timber.tag("MESSAGING_TAG")
                Timber.v("Deleted all database tables")
            } catch (e: Throwable) {
                // Cancellation is rethrown so the launched coroutine still stops when its scope is
                // cancelled; any other error is logged and swallowed.
                if (e is CancellationException) throw e
                Timber.tag("MESSAGING_TAG")
                Timber.e(e, "Error deleting database tables")
            }
        }
    }

    @Suppress("UnusedPrivateMember")
    suspend fun deleteMessage(messageId: Long): Boolean {
        return deleteMessageDAO.execute(messageId)
    }

    fun getConversationListAndPartnerFromDatabase(): Flow<List<ConversationAndPartnerModel>> {
        return conversationAndPartnerListDAO.executeFlow()
    }

    fun getConversationListFromDatabase(): Flow<List<ConversationModel>> {
        return conversationListDAO.execute()
    }

    suspend fun getIdleMessages(request: ConversationRequest): List<MessageModel> {
        return getMessagesDao.getIdleMessages(request)
    }

    /**
     * Every list the DAO emits is transformed by UpdateMessageTimelineAndGroup before it reaches
     * collectors, so the timeline grouping is recomputed on each database change.
     */
    fun getMessagesFromDatabase(request: ConversationRequest): Flow<List<MessageModel>> {
        return getMessagesDao.execute(request)
            .map {
                updateMessageTimelineAndGroup.execute(it)
            }
    }

    /**
     * Reads a single snapshot by taking the first emission for this conversation id.
     */
    suspend fun populateConversationAlert(conversationId: String, alertId: String) {
        getConversationDao.execute(ConversationRequest(conversationId = conversationId))
            .firstOrNull()
            ?.run {
                updateConversationDAO.removeConversationAlert(this, alertId)
            }
    }

    /**
     * Deletes one conversation per id in order; the id is passed as the request's first
     * constructor argument. An exception stops the loop, leaving later ids undeleted.
     */
    suspend fun populateDeleteConversations(conversationIds: List<String>) {
        conversationIds.forEach { conversationId ->
            deleteConversationDAO.execute(ConversationRequest(conversationId))
        }
    }

    /**
     * Unlike populateMessages, this path sets neither conversation nor loadPrevious, so a new
     * message must already carry its conversation before it is inserted.
     */
    suspend fun populateMessage(message: MessageModel) {
        Timber.tag("MESSAGING_TAG")
        Timber.v("AFK1 populateMessage(${message.text} ${message.status})")
        if (message.hasId()) {
            updateMessageDAO.execute(message)
        } else {
            insertMessageDAO.execute(message)
        }
    }

    suspend fun populateMessageAsRead(messageId: String) {
        updateMessageDAO.markRead(messageId)
    }

    suspend fun populateMessageTemplateList(
        list: List<MessageTemplate>,
        conversationId: String,
        adIdMessageTemplate: String,
        partnerId: String,
    ) {
        updateConversationDAO.populateMessageTemplateList(
            list,
            conversationId,
            adIdMessageTemplate,
            partnerId,
        )
    }

    /**
     * Only a true flag deletes; false leaves the stored conversation as it is.
     */
    suspend fun populateRemovedConversation(request: ConversationRequest, removed: Boolean) {
        if (removed) deleteConversationDAO.execute(request)
    }

    suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        conversationId: String,
        adIdTrustSignals: String,
        partnerId: String,
    ) {
        updateConversationDAO.populateTrustSignals(
            trustSignals,
            conversationId,
            adIdTrustSignals,
            partnerId,
        )
    }

    /**
     * The Boolean comes straight from the DAO. position identifies which attachment slot of the
     * message the update is for.
     */
    suspend fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        position: Int,
    ): Boolean {
        return updateMessageDAO.updateAttachmentStatus(message, attachment, position)
    }
}
