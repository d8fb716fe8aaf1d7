package app.notifications.settings

import app.core.Either
import network.NetworkError

/**
 * The saved searches' alert channels: each saved search's push and e-mail settings.
 */
interface Tag {
    suspend fun updateNotificationChannelSetting(setting: NotificationChannelSetting): Either<NetworkError, Unit>

    suspend fun getNotificationChannelSettings(): List<NotificationChannelSetting>
}
