/*
 * Holds the latest ConversationRequest in a StateFlow that starts at null, so callers can observe
 * it as a flow or read it once.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class ConversationRequestPublisher {
    private val conversationRequestState = MutableStateFlow<ConversationRequest?>(null)

    fun conversationRequest(): Flow<ConversationRequest?> =
        conversationRequestState.asStateFlow()

    suspend fun conversationRequestSuspend(): ConversationRequest? =
        conversationRequest().first()

    fun updateConversationRequest(conversationRequest: ConversationRequest){
        // A StateFlow emits nothing when the new request equals the current one, so collectors see
        // only changes.
        conversationRequestState.value = conversationRequest
    }
}
