/*
 * Serializable body for the social account update call: a token plus terms of service.
 */
package social.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.sociallogin.impl.networking.SocialLoginCompletionRequestModel")
data class SocialLoginCompletionRequestModel(
    val token: String,
    val tos: List<TermOfService>
)
