package it.subito.launch.impl.view

import android.net.Uri
import kotlinx.coroutines.withContext
import app.login.navigation.ExternalNavigation
import app.login.navigation.LoginInputMapper.LoginInput

/**
 * Switches coroutine context and resolves a potential launch link.
 * An input LoginInput is mapped to select a case.
 * LoginInput contains information about originating [deepLink], [origin] and Application instance state ([appAlreadyRunning]).
 * Once the Usecase compute the right case, a navigation action is triggered.
 */
internal suspend fun LaunchModelImpl.startLaunch(deepLink: Uri, origin: Uri?, appAlreadyRunning: Boolean) {
    // Resolving the link, emitting the notification event and opening the result all run on the IO
    // dispatcher.
    withContext(coroutineContextProvider.ioDispatcher) {
        when (val navigation = resolveLaunchLinkUseCase.execute(LoginInput(deepLink, origin, appAlreadyRunning))) {
            is ExternalNavigation.Single -> {
                // The notification event is emitted before navigating and only when a target was
                // resolved.
                onNotificationResolvedUseCase(Unit)
                openIntent(navigation.intent)
            }
            is ExternalNavigation.Task -> {
                onNotificationResolvedUseCase(Unit)
                onTaskStackBuilderGenerated(navigation.taskStackBuilder)
            }
            // No event is emitted when nothing resolves.
            ExternalNavigation.None -> Unit
        }
    }
}
