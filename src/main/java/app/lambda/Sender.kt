/*
 * Who sent a message; the entries serialize as the lowercase strings "assistant" and "user".
 */
package app.lambda

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "it.example.assistant.impl.networking.Sender")
enum class Sender {
    @SerialName(value = "assistant") Assistant,

    @SerialName(value = "user") User
}
