package it.subito.assistant.impl.repository

import app.core.Either
import app.state.ChatMessage
import app.state.ErrorState
import app.transactions.model.CheckoutFlow

/**
 * Suspending access to the assistant's chat steps for a checkout flow.
 */
interface AssistantRepository {
    suspend fun startConversation(
        transactionId: String,
        transactionType: CheckoutFlow,
    ): Either<ErrorState, List<ChatMessage>>

    /**
     * Sends the answered messages together with the transaction and the action, and the flow.
     */
    suspend fun postAction(
        transactionId: String,
        actionId: String,
        transactionType: CheckoutFlow,
        chatHistory: List<ChatMessage>,
    ): Either<ErrorState, List<ChatMessage>>
}
