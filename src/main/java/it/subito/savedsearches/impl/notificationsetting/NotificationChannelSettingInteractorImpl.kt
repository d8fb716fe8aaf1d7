/*
 * Converts between the app-level notification setting type and the network model for saved
 * searches. Both operations first read the session state and need a logged-in user, whose id goes
 * into the request path. Without a logged-in user they throw. Updates copy the three fields into
 * the wire model and pass the network Either back unchanged, while reads flatten the response into
 * a plain list.
 */
package it.subito.savedsearches.impl.notificationsetting

import app.core.Either
import network.NetworkError as NetworkError2
import app.notifications.settings.Tag
import session.credentials.SessionState
import session.SessionState as SessionStatus

internal class NotificationChannelSettingInteractorImpl(
    private val sessionStatusProvider: SessionState,
    private val notificationChannelSettingService: NotificationChannelSettingApi,
) : Tag {

    /**
     * The resourceId is used twice: as the path segment that selects which saved search is
     * updated, and inside the body.
     */
    override suspend fun updateNotificationChannelSetting(
        setting: app.notifications.settings.NotificationChannelSetting,
    ): Either<NetworkError2, Unit> {
        return when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionStatus.LoggedIn -> {
                val notificationChannelSetting = NotificationChannelSetting(
                    resourceId = setting.resourceId,
                    push = setting.push,
                    email = setting.email
                )
                val userId = sessionStatus.userId
                notificationChannelSettingService.putNotificationChannelSetting(
                    userId = userId,
                    resourceId = setting.resourceId,
                    notificationChannelSetting = notificationChannelSetting,
                )
            }

            // error() throws IllegalStateException, so callers must ensure the user is logged in
            // first; no request is sent.
            SessionStatus.NotLoggedIn -> error("User is not logged in")
        }
    }

    override suspend fun getNotificationChannelSettings(): List<app.notifications.settings.NotificationChannelSetting> {
        return when (val sessionStatus = sessionStatusProvider.getSessionStatus()) {
            is SessionStatus.LoggedIn -> {
                val userId = sessionStatus.userId
                // A network failure and a missing list both give an empty list, so callers cannot
                // tell them apart from having no saved searches.
                when (val channelSettingsEither =
                    notificationChannelSettingService.getNotificationChannelSettings(userId)) {
                    // Settings missing any field are skipped
                    is Either.Right -> channelSettingsEither.value.notificationChannelSettings
                        ?.mapNotNull { channel ->
                            if (channel.resourceId != null && channel.push != null && channel.email != null) {
                                app.notifications.settings.NotificationChannelSetting(
                                    resourceId = channel.resourceId,
                                    push = channel.push,
                                    email = channel.email
                                )
                            } else null
                        }
                        ?: emptyList()

                    is Either.Left -> emptyList()
                }
            }

            SessionStatus.NotLoggedIn -> error("User is not logged in")
        }
    }
}
