/*
 * Serializable response that both social login calls return. Every field is optional and defaults
 * to null, so missing keys decode without error, and the snake_case JSON keys map onto camelCase
 * properties.
 */
package social.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.sociallogin.impl.networking.SocialLoginResponseModel")
data class SocialLoginResponseModel(
    val secret: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("tracking_id")
    val trackingId: String? = null,
    val email: String? = null,
    @SerialName("phone_verification_token")
    val phoneVerificationToken: String? = null,
    @SerialName("account_id")
    val accountId: String? = null,
    val token: String? = null
)
