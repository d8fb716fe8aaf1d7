/*
 * Loads the user's email-notification setting from the messaging settings repository, shows it on
 * the view, and writes changes back to the repository. All coroutines run on the main dispatcher
 * under one shared Job, so cancelScope stops any pending fetch or save. The state property keeps
 * the last confirmed setting, which lets restoreState redraw the screen without a new request. A
 * change disables the control, sends the new value, then either stores, shows and tracks it or
 * asks the view to undo the toggle, and finally re-enables the control.
 */
package it.subito.settings.notifications.impl

import app.core.Either
import events.EmailSettingEvent
import app.tracking.event.Tracker2
import it.subito.messaging.api.settings.MessagingUserSettings
import it.subito.messaging.api.settings.MessagingUserSettingsError
import it.subito.messaging.impl.settings.MessagingUserSettingsRepositoryImpl
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NotificationSettingsPresenter(
    private val view: NotificationsListener,
    private val messagingUserSettingsRepository: MessagingUserSettingsRepositoryImpl,
    private val contextProvider: DispatcherProvider,
    private val tracker: Tracker2,
) : NotificationsContract, CoroutineScope {

    /**
     * Parent job for every coroutine launched here; cancelling it ends all of them together.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    /**
     * Null until a fetch or save succeeds or a saved state is restored; callers can keep it and
     * hand it back to restoreState.
     */
    var state: NotificationSettingsContract.State? = null
        private set

    fun restoreState(savedState: NotificationSettingsContract.State) {
        state = savedState
        val messagingSettings = savedState.currentMessagingSettings

        // Restored settings are shown directly and no request is made; only a state without
        // messaging settings triggers a fresh fetch.
        if (messagingSettings != null) {
            view.run {
                showSettingsLayout()
                showMessagingSettings(messagingSettings)
            }
            return
        }

        launch { fetchSettings() }
    }

    /**
     * Shows the progress while the messaging settings are fetched.
     */
    suspend fun fetchSettings() {
        view.showProgress()

        fetchMessagingSettings()

        // Runs after the result has been handled, so loading hides after both success and error
        // outcomes.
        view.hideLoading()
    }

    override fun setSettings(settings: NotificationSettings) = launch {
        when (settings) {
            is NotificationSettings.MessagingSettings -> setEmailSettings(settings)
        }
    }

    fun cancelScope() {
        job.cancel()
    }

    private suspend fun fetchMessagingSettings() {
        withContext(contextProvider.mainDispatcher) {
            val messagingSettings = messagingUserSettingsRepository.getUserMessagingSettings()

            handleMessagingSettingsResult(messagingSettings)
        }
    }

    private fun handleMessagingSettingsResult(
        messagingSettings: Either<MessagingUserSettingsError, MessagingUserSettings>
    ) {
        when (messagingSettings) {
            is Either.Right -> {
                val emailSettings = NotificationSettings.MessagingSettings(messagingSettings.value.acceptsEmail)
                state = NotificationSettingsContract.State(emailSettings)

                view.run {
                    showSettingsLayout()
                    showMessagingSettings(emailSettings)
                }
            }
            is Either.Left -> {
                val error = SettingsFailure.MessagingThrowable(messagingSettings.value)

                view.run {
                    // NotFound still shows the settings layout with an unavailable notice; any
                    // other error replaces it with the generic settings error.
                    if (error.error == MessagingUserSettingsError.NotFound) {
                        showSettingsLayout()
                        showMessagingUnavailable(error)
                    } else {
                        showSettingsError()
                    }
                }
            }
        }
    }

    private suspend fun setEmailSettings(settings: NotificationSettings.MessagingSettings) {
        withContext(contextProvider.mainDispatcher) {
            // The control stays disabled while the request is in flight, so a second change cannot
            // be sent before this one resolves.
            view.setSettingsEnabled(settings, false)

            val response = messagingUserSettingsRepository
                .setUserMessagingSettings(acceptsEmail = settings.acceptsEmail)
            // On success, the stored value is the requested setting
            val result: Either<MessagingUserSettingsError, Boolean> = when (response) {
                is Either.Right -> Either.Right(settings.acceptsEmail)
                is Either.Left -> response
            }

            handleEmailSettingsResult(result)

            // Re-enabled once the result is handled, whether the save succeeded or failed.
            view.setSettingsEnabled(settings, true)
        }
    }

    private fun handleEmailSettingsResult(
        result: Either<MessagingUserSettingsError, Boolean>
    ) {
        when (result) {
            is Either.Left -> {
                val error = SettingsFailure.MessagingThrowable(result.value)

                // On failure the state keeps its previous value and the view is asked to put the
                // toggle back.
                view.revertSettingsToggle(error)
            }
            is Either.Right -> {
                val messagingSettings = NotificationSettings.MessagingSettings(result.value)
                state = NotificationSettingsContract.State(messagingSettings)

                view.showMessagingSettings(messagingSettings)
                // Tracked only after a successful save; the event is Enabled or Disabled to match
                // the saved value.
                tracker.track(
                    if (result.value) EmailSettingEvent.Enabled else EmailSettingEvent.Disabled
                )
            }
        }
    }
}
