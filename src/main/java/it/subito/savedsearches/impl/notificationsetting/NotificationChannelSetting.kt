/*
 * Request and response body for one saved-search notification setting; every field is optional, so
 * partial JSON still decodes.
 */
package it.subito.savedsearches.impl.notificationsetting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationChannelSetting(
    @SerialName("resource_id") val resourceId: String? = null,
    @SerialName("push") val push: Boolean? = null,
    @SerialName("email") val email: Boolean? = null,
)
