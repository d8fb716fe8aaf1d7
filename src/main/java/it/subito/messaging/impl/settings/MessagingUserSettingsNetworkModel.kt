/*
 * Serializable body for the settings endpoints; a missing email_notifications key decodes to null.
 */
package it.subito.messaging.impl.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MessagingUserSettingsNetworkModel(
    @SerialName("email_notifications")
    val acceptsEmail: Boolean? = null
)
