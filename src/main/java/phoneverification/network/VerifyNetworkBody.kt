/*
 * A kotlinx.serialization model holding a challenge id, phone prefix, phone number and otp,
 * written under the snake_case JSON keys that SerialName sets.
 */
package phoneverification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.network.models.VerifyNetworkBody")
data class VerifyNetworkBody(
    @SerialName("challenge_id") val challengeId: String,
    @SerialName("idd_prefix") val prefix: String,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("otp") val otp: String
)
