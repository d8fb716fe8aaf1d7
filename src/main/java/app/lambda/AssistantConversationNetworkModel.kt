/*
 * Serializable conversation holding a list of assistant message models, read from a JSON messages
 * array.
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.assistant.impl.networking.AssistantConversationNetworkModel")
data class AssistantConversationNetworkModel(
    val messages: List<AssistantMessageNetworkModel>
)
