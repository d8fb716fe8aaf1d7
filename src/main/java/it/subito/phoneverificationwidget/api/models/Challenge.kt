/*
 * Holds a challenge id and three integer counts, serializable by both kotlinx.serialization and
 * java.io.
 */
package it.subito.phoneverificationwidget.api.models

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class Challenge(
    val id: String,
    val remainingAttempts: Int,
    val retryAfterSeconds: Int,
    val otpDuration: Int
) : Serializable
