/*
 * Subscribes to a shared real-time message bus and writes each supported incoming event type into
 * local storage. execute builds one coroutine scope from the injected context. Within that scope
 * it starts one collector per message class, and each collector calls a DAO, a datasource or the
 * tracker only when the message's required fields are present. The presence and typing collectors
 * start only when their flags are set. closeSession cancels the scope, which stops every
 * collector, and a later execute call builds a new scope.
 */
package com.fenlelia.messaging.core.rtm.usecase

import com.fenlelia.messaging.core.common.data.action.ComposingStatusDatasource
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.RtmPartnerReceivedInMessageEvent
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.rtm.model.`in`.RtmBlockedUserInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmComposingInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmDeleteConversationInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPartnerReceivedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmPresenceInMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class RegisterToRtmEvents(
    private val isActiveTypingIndicator: Boolean,
    private val isActivePresenceIndicator: Boolean,
    private val rtmMessageBus: RtmMessageBus,
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    private val trackerManager: TrackerManager,
    private val updateMessageDAO: UpdateMessageDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val composingStatusDatasource: ComposingStatusDatasource,
    private val coroutineContext: CoroutineContext
) : CloseSession {

    /**
     * Stays null until the first execute call. It holds every collector, so one cancel stops them
     * all.
     */
    private var scope: CoroutineScope? = null

    /**
     * Every event sent from here carries the fixed status 6, whatever the incoming message holds.
     */
    private fun trackRtmPartnerReceivedInMessage(message: RtmPartnerReceivedInMessage) {
        trackerManager.trackEvent(
            RtmPartnerReceivedInMessageEvent(
                messageId = message.messageUri,
                conversationId = message.conversationId,
                status = 6
            )
        )
    }

    /**
     * Does nothing before the first execute, because scope is still null. Once cancelled, the
     * scope is no longer active, so execute can register again.
     */
    override fun closeSession() {
        scope?.cancel()
    }

    fun execute() {
        // A second call while collectors are running returns early. Without this guard, each event
        // would be handled twice.
        if (scope?.isActive == true) {
            return
        }
        // Each flow() call gets its own collector through launchIn(this). The collectors run
        // concurrently, so events of different types are not handled in any guaranteed order
        // relative to each other.
        scope = CoroutineScope(coroutineContext).apply {
            if (isActivePresenceIndicator) {
                // A presence message is applied only when status, sender user id and sender jid
                // are all present; otherwise it is skipped.
                rtmMessageBus.flow().filterIsInstance<RtmPresenceInMessage>().onEach { message ->
                    if (message.hasUserStatus && message.hasFromUserId && message.hasFromJid) {
                        updateRtmConversationDAO.execute(
                            message.userStatus,
                            message.rtmInMessage.fromJid,
                            message.rtmInMessage.fromUserId
                        )
                    }
                }.launchIn(this)
            }

            // Starts regardless of either flag. It marks the message as read and then tracks it.
            rtmMessageBus.flow().filterIsInstance<RtmPartnerReceivedInMessage>().onEach { message ->
                if (message.hasMessageUri) {
                    updateMessageDAO.markRead(message.messageUri)
                    trackRtmPartnerReceivedInMessage(message)
                }
            }.launchIn(this)

            if (isActiveTypingIndicator) {
                // Runs once per registration, concurrently with the composing collector below, so
                // it is not ordered before the first composing update.
                launch {
                    updateRtmConversationDAO.invalidateStaleTyping()
                }

                rtmMessageBus.flow().filterIsInstance<RtmComposingInMessage>().onEach { message ->
                    if (message.hasItemId && message.hasFromJidAndFromUserId) {
                        // For example, isTyping true stores "typing" and false stores "connected".
                        val composingStatus = if (message.isTyping) "typing" else "connected"

                        composingStatusDatasource.updateStatus(
                            realTimeStatus = composingStatus,
                            realTimeJid = message.rtmInMessage.fromJid,
                            partnerId = message.rtmInMessage.fromUserId,
                            itemId = message.itemId
                        )
                    }
                }.launchIn(this)
            }

            rtmMessageBus.flow().filterIsInstance<RtmBlockedUserInMessage>().onEach { message ->
                if (message.hasBlockedUserId) {
                    // The isBlocked value is passed through unchanged, so the same call handles
                    // both blocking and unblocking.
                    updatePartnerDAO.markAsBlocked(message.blockedUserId, message.isBlocked)
                }
            }.launchIn(this)

            // Messages without a conversationId are skipped.
            rtmMessageBus.flow().filterIsInstance<RtmDeleteConversationInMessage>().onEach { message ->
                if (message.conversationId != null) {
                    deleteConversationDAO.execute(ConversationRequest(message.conversationId))
                }
            }.launchIn(this)
        }
    }
}
