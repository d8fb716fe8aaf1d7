/*
 * Records whether push and email notifications are enabled for one resource id, serialized under a
 * fixed name rather than its package.
 */
package app.notifications.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.savedsearches.api.notificationchannelsetting.NotificationChannelSetting")
data class NotificationChannelSetting(
    val resourceId: String,
    val push: Boolean,
    val email: Boolean,
)
