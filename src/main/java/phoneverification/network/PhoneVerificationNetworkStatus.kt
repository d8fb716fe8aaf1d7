/*
 * Serializable verification status read from the remaining_attempts and is_verified JSON keys.
 */
package phoneverification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName names the type, not any JSON key.
 */
@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.network.models.PhoneVerificationNetworkStatus")
data class PhoneVerificationNetworkStatus(
    @SerialName("remaining_attempts")
    val remainingAttempts: Int,
    @SerialName("is_verified")
    val isVerified: Boolean
)
