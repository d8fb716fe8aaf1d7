/*
 * Describes the permission reminder settings as a serializable value whose fields all default to
 * false or zero.
 */
package notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to these defaults; the SerialName fixes the serial name regardless of this
 * package.
 */
@Serializable
@SerialName("it.subito.toggles.api.notifications.PermissionReminderConfig")
data class PermissionReminderConfig(
    val enabled: Boolean = false,
    val shouldShowReminderForNotificationSettingsDisabled: Boolean = false,
    val shouldShowRequestPermissionOnReminder: Boolean = false,
    val shouldShowSettings: Boolean = false,
    val thresholdTimeFirstReminder: Long = 0,
    val thresholdTimeOthersReminder: Long = 0,
)
