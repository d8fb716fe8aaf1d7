/*
 * Serializable wrapper for the token string returned by TrustApi.createToken.
 */
package trust.network

import kotlinx.serialization.Serializable

@Serializable
data class TrustToken(val token: String)
