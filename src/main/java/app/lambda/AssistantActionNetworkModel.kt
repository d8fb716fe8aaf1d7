/*
 * Serializable assistant action: id, text, and a link that defaults to null when omitted.
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.assistant.impl.networking.AssistantActionNetworkModel")
data class AssistantActionNetworkModel(
    val id: String,
    val text: String,
    val link: String? = null
)
