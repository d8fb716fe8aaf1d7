/*
 * Serializable request body with a transaction's id and type, the chosen action id and the chat
 * history, written under snake_case JSON keys.
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.assistant.impl.networking.ActionPostRequestBody")
data class ActionPostRequestBody(
    @SerialName("transaction_id")
    val transactionId: String,
    @SerialName("transaction_type")
    val transactionType: String,
    @SerialName("action_id")
    val actionId: String,
    @SerialName("messages")
    val chatHistory: List<HistoryMessage>
)
