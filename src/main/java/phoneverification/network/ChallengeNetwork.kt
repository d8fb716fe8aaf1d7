/*
 * Serializable challenge data read from the challenge_id, remaining_attempts and otp_duration JSON
 * keys; toChallenge pairs it with an OTP length string to build a Challenge.
 */
package phoneverification.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.phoneverificationwidget.impl.network.models.ChallengeNetwork")
data class ChallengeNetwork(
    @SerialName("challenge_id")
    val challengeId: String,
    @SerialName("remaining_attempts")
    val remainingAttempts: Int,
    @SerialName("otp_duration")
    val otpDuration: Int
)
