/*
 * Serializable request body that carries the chosen factor as its single string field.
 */
package twofactor.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class ChallengeNetworkBody(
    public val factor: String,
)
