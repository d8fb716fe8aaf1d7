/*
 * Decoded result of the password check: an acceptance flag, an integer quality and a float score.
 */
package passwordcheck.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckPasswordResponse(
    @SerialName("accepted") val accepted: Boolean,
    @SerialName("quality") val quality: Int,
    @SerialName("score") val score: Float
)
