package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import com.fenlelia.messaging.core.conversation.data.MessagingAgent
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * Marks every stored conversation that has unread messages as read on the server. Fails when the
 * server refuses any of them.
 */
class MarkUnreadConversationsAsRead(
    private val messagingAgent: MessagingAgent,
    private val inboxAgent: InboxAgent
) {
    suspend operator fun invoke(): Result<Unit> = try {
        val unreadIds = inboxAgent.conversationListFromDatabaseFlow.first()
            .filter { it.hasUnreadMessages }
            .mapNotNull { it.conversationServerId }
        val allMarked = unreadIds
            .map { messagingAgent.markConversationAsRead(conversationId = it) }
            .all { it }
        if (!allMarked) throw ServerException()
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
