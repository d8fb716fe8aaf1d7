/*
 * Response wrapper. A missing key decodes to null, which the interactor turns into an empty list.
 */
package it.subito.savedsearches.impl.notificationsetting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationChannelSettingList(
    @SerialName("notitications_channels_settings") val notificationChannelSettings: List<NotificationChannelSetting>? = null,
)
