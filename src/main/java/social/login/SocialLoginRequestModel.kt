/*
 * Serializable login request body; the id token is written under the JSON key "idtoken".
 */
package social.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.sociallogin.impl.networking.SocialLoginRequestModel")
data class SocialLoginRequestModel(
    @SerialName("idtoken")
    val idToken: String,
    val type: String
)
