/*
 * Decoded challenge reply whose JSON key remaining_attempts maps to remainingAttempts; both fields
 * are nullable and are defaulted by the mapper.
 */
package twofactor.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ChallengeNetworkResponse(
    @SerialName("remaining_attempts")
    public val remainingAttempts: Int?,
    public val recipient: String?,
)
