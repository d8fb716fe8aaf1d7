/*
 * Sends a typing indicator over the real-time agent by first reading the stored conversation to
 * get the recipient jid and the item id. If the conversation is missing or either value is null,
 * nothing is sent and the call still succeeds.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

class SendIsTypingUseCase(
    private val rtmAgent: RtmAgent,
    private val itemInformationExtractor: ItemInformationExtractor,
    private val loadConversationFromDatabase: LoadConversationFromDatabase
) {
    suspend fun execute(request: ConversationRequest, isTyping: Boolean): Result<Unit> = try {
        // first() takes a single emission of the database flow, so this reads one snapshot instead
        // of observing later changes.
        val conversation = loadConversationFromDatabase.execute(request).first()
        val itemId = conversation?.let { itemInformationExtractor.itemId(it) }
        val to = conversation?.jid()
        // Both values are needed for sendTyping, so one null one is enough to skip sending.
        if (to != null && itemId != null) {
            rtmAgent.sendTyping(to, itemId, isTyping)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        // Cancellation must propagate instead of being wrapped in a failure
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
