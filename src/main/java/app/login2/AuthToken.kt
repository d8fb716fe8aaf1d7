/*
 * Serializable login response holding a secret plus user and tracking ids, all nullable.
 */
package app.login2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthToken(
    val secret: String?,
    @SerialName("user_id")
    val userId: String?,
    @SerialName("tracking_id")
    val trackingId: String?
)
