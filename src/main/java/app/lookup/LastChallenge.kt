/*
 * Serializable challenge record whose fixed serial name keeps encoded data independent of this
 * Kotlin package.
 */
package app.lookup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.phoneverificationutilities.api.LastChallenge")
data class LastChallenge(
    val id: String,
    val remainingAttempts: Int,
    val retryAfterSeconds: Int,
    val otpDuration: Int,
    val timestamp: Long,
    val expireAt: Long,
)
