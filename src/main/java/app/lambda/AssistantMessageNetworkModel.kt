/*
 * Holds one assistant message decoded with kotlinx.serialization; when the JSON leaves out actions
 * or open_ticket, those fields default to null.
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.example.assistant.impl.networking.AssistantMessageNetworkModel")
data class AssistantMessageNetworkModel(
    @SerialName(value = "id") val id: String,
    @SerialName(value = "text") val text: String,
    @SerialName(value = "type") val type: String,
    @SerialName(value = "actions") val actions: List<AssistantActionNetworkModel>? = null,
    @SerialName(value = "open_ticket") val openTicket: String? = null
)
