/*
 * Describes which settings entries are enabled, as a serializable set of boolean flags that all
 * default to true, so any key missing from decoded JSON leaves its entry on.
 */
package app.toggles.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.toggles.api.settings.SettingsConfiguration")
data class SettingsConfiguration(
    @SerialName("user_data") val userData: Boolean = true,
    @SerialName("payout_info") val payoutInfo: Boolean = true,
    @SerialName("home_address") val homeAddress: Boolean = true,
    @SerialName("billing_info") val billingInfo: Boolean = true,

    val notifications: Boolean = true,
    @SerialName("change_password") val changePassword: Boolean = true,
    val privacy: Boolean = true,
    @SerialName("user_deletion") val userDeletion: Boolean = true,
)
