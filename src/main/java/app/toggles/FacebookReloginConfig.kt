/*
 * Serializable settings held by FacebookReloginToggle. Fields missing from the payload default to
 * enabled and a seven-day threshold in milliseconds.
 */
package app.toggles

import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FacebookReloginConfig(
    @SerialName("is_enabled") val isEnabled: Boolean = true,
    @SerialName("refresh_threshold_millis") val refreshThresholdMillis: Long = TimeUnit.DAYS.toMillis(7),
)
