/*
 * Serializable pair of a text key and a boolean flag under a fixed serial name.
 */
package social.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.sociallogin.impl.networking.TermOfService")
data class TermOfService(val key: String, val value: Boolean)
