/*
 * Holds the reminder screen's logic: a fixed initial state, the handling of intents, and the side
 * effects that result. The title, subtitle and button visibility are computed once at construction
 * from the notification source and the feature flag. Each intent that arrives at
 * viewIntentObserver is tracked under a name chosen by the source. It is then turned into a
 * PermissionReminderAction emitted through the delegate, which the activity carries out. Lifecycle
 * callbacks are forwarded to the same delegate, and construction ends by calling show() on the
 * supplied StateController.
 */
package it.subito.notifications.permission.impl.reminder

import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.OneShotValue
import feature.toggles.FeatureFlags
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.ui.contract2.NotificationKind
import app.ui.contract2.StateController
import app.notification.NotificationEvents
import notifications.PermissionReminderToggle
import resources.ResourcesProvider
import app.tracking.event.Tracker2

class NotificationReminderModelImpl(
    private val permissionReminderToggle: PermissionReminderToggle,
    private val source: NotificationKind,
    private val shouldShowRequest: Boolean,
    private val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
    notificationReminderTimer: StateController,
    private val sdkVersion: Int
) : ViewModel(),
    NotificationReminderContract {

    /**
     * Strings are resolved here, once. A later change of the flag or the resources does not update
     * a state that has already been built.
     */
    private val delegate =
        MviModelImpl<NotificationReminderState, PermissionReminderAction, NotificationReminderIntent>(
            NotificationReminderState(
                title = when (source) {
                    NotificationKind.MESSAGING -> resourcesProvider.getString(R.string.notification_reminder_messaging_title)
                    NotificationKind.SAVED_SEARCH -> resourcesProvider.getString(R.string.notification_reminder_saved_search_title)
                },
                subtitle = when (source) {
                    NotificationKind.MESSAGING -> resourcesProvider.getString(R.string.notification_reminder_messaging_body)
                    NotificationKind.SAVED_SEARCH -> resourcesProvider.getString(R.string.notification_reminder_saved_search_body)
                },
                enableButtonVisible = FeatureFlags[permissionReminderToggle].shouldShowSettings
            ),
            false
        )

    /**
     * The name sent with each tracking event depends only on the source, so every event from one
     * screen instance carries the same name.
     */
    private fun getTrackingName(): String {
        return when (source) {
            NotificationKind.MESSAGING -> "messages"
            NotificationKind.SAVED_SEARCH -> "notifiche-nuovi-annunci-V1"
        }
    }

    /**
     * state and viewStateSource expose the same delegate source.
     */
    val state get() = delegate.viewStateSource
    override val viewStateSource get() = delegate.viewStateSource
    override val sideEffectLiveData get() = delegate.sideEffectLiveData
    override val viewIntentObserver =
        Observer<OneShotValue<NotificationReminderIntent>> {
            // A null from consume() falls to the null branch and does nothing.
            when (val intent = it.consume()) {
                NotificationReminderIntent.EnablePushClick -> {
                    tracker.track(NotificationEvents.EnableNotificationsClick(
                        getTrackingName()
                    ))
                    // The flag is read at click time, not at construction, so this decision can
                    // see a different flag value than the one used for enableButtonVisible.
                    val config = FeatureFlags[permissionReminderToggle]
                    viewModelScope.launch {
                        // The permission can be requested in place only when the caller allowed it
                        // and the flag enables it. Example: shouldShowRequest=true, the flag on
                        // and sdkVersion=33 give RequestPermissionAction. With sdkVersion=31 the
                        // result is OpenAppSettingsAction, since POST_NOTIFICATIONS is a runtime
                        // permission only from TIRAMISU (API 33). With shouldShowRequest=false the
                        // result is settings if shouldShowSettings is true, otherwise CloseAction.
                        if (shouldShowRequest && config.shouldShowRequestPermissionOnReminder) {
                            if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                                sendSideEffect(PermissionReminderAction.RequestPermissionAction.INSTANCE)
                            } else {
                                sendSideEffect(PermissionReminderAction.OpenAppSettingsAction.INSTANCE)
                            }
                        } else if (config.shouldShowSettings) {
                            sendSideEffect(PermissionReminderAction.OpenAppSettingsAction.INSTANCE)
                        } else {
                            sendSideEffect(PermissionReminderAction.CloseAction.INSTANCE)
                        }
                    }
                }
                // Reached from both the close button and system back in the activity.
                NotificationReminderIntent.CloseClick -> {
                    tracker.track(NotificationEvents.SkipClick(getTrackingName()))
                    sendSideEffect(PermissionReminderAction.CloseAction.INSTANCE)
                }
                is NotificationReminderIntent.CloseAfterPermissionResult -> {
                    // A granted and a denied permission are tracked as separate events. Either way
                    // the screen is closed next.
                    tracker.track(
                        if (intent.isGranted) NotificationEvents.AllowPermissionClick(
                            getTrackingName(),
                            true
                        )
                        else NotificationEvents.NotAllowPermissionClick(
                            getTrackingName(),
                            true
                        )
                    )
                    sendSideEffect(PermissionReminderAction.CloseAction.INSTANCE)
                }
                null -> Unit
            }
        }

    /**
     * Each lifecycle callback only forwards to the delegate.
     */
    override fun onStart() = delegate.onStart()
    override fun onStop() = delegate.onStop()
    override fun onResume() = delegate.onResume()
    override fun onPause() = delegate.onPause()
    override fun onDestroy() = delegate.onDestroy()
    fun sendSideEffect(sideEffect: PermissionReminderAction) =
        delegate.emitSideEffect(sideEffect)

    /**
     * Kotlin runs initializers in declaration order, so this block runs after delegate and
     * viewIntentObserver exist. show() is called once for each model constructed.
     */
    init {
        notificationReminderTimer.show()
    }
}
