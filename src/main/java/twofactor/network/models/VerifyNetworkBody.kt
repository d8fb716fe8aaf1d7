/*
 * Serializable request body that carries a single otp string field for verification.
 */
package twofactor.network.models

import kotlinx.serialization.Serializable

@Serializable
public data class VerifyNetworkBody(
    public val otp: String,
)
