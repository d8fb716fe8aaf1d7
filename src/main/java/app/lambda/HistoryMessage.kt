/*
 * One earlier chat turn, serialized as its sender and its text.
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.example.assistant.impl.networking.HistoryMessage")
data class HistoryMessage(
    @SerialName(value = "sender") val sender: Sender,
    @SerialName(value = "text") val text: String
)
