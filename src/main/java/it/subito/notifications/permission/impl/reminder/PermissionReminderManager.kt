/*
 * Decides when a notification-permission reminder should be offered, using two timestamps kept in
 * SharedPreferences and values from a feature toggle. show and hide each store the current time,
 * under separate keys. isAttached measures the time elapsed since the last show, or since the hide
 * timestamp if show was never called, and compares it with one of two toggle thresholds. isEnabled
 * adds one more toggle check on top of isAttached.
 */
package it.subito.notifications.permission.impl.reminder

import android.content.SharedPreferences
import app.ui.contract2.StateController
import notifications.PermissionReminderToggle
import session.credentials.SessionState
import app.injection.CurrentTimeProvider
import feature.toggles.FeatureFlags

/**
 * Manages the state of the notification permission reminder.
 */
class PermissionReminderManager(
    private val prefs: SharedPreferences,
    private val timeMillisProvider: CurrentTimeProvider,
    private val permissionReminderToggle: PermissionReminderToggle,
    private val sessionStatusProvider: SessionState,
) : StateController {

    /**
     * Needs the toggle's shouldShowReminderForNotificationSettingsDisabled flag as well as the
     * checks in isAttached; with that flag off, it returns false whatever the timestamps say.
     */
    override fun isEnabled(): Boolean {
        return when {
            FeatureFlags.get(permissionReminderToggle).shouldShowReminderForNotificationSettingsDisabled -> {
                isAttached()
            }
            else -> false
        }
    }

    /**
     * Once a show time is stored, isAttached uses the repeat-reminder threshold from then on.
     */
    override fun show() {
        prefs.edit()
            .putLong(PREFS_LAST_REMINDER_KEY, timeMillisProvider.get())
            .apply()
    }

    /**
     * The hide time is the reference point for the first reminder, used only while no show time
     * exists.
     */
    override fun hide() {
        prefs.edit()
            .putLong(PREFS_PERMISSION_ASKED_KEY, timeMillisProvider.get())
            .apply()
    }

    /**
     * Becomes true after show stores a nonzero time; nothing in this class clears it.
     */
    override fun isVisible(): Boolean = prefs.getLong(PREFS_LAST_REMINDER_KEY, 0) != 0L

    override fun isAttached(): Boolean {
        val permissionFlag = FeatureFlags.get(permissionReminderToggle)
        val isVisible = when {
            // Unauthenticated sessions or a disabled toggle never get the reminder.
            permissionFlag.enabled && sessionStatusProvider.isAuthenticated -> {
                if (isVisible()) {
                    val lastShow = timeMillisProvider.get() - prefs.getLong(PREFS_LAST_REMINDER_KEY, 0)
                    val threshold = FeatureFlags.get(permissionReminderToggle).thresholdTimeOthersReminder
                    // A zero threshold turns the reminder off. For example, with a threshold of
                    // 1000 and a last show at 5000, a time of 6500 gives 1500 > 1000, so true; at
                    // 5800, false.
                    threshold != 0L && lastShow > threshold
                } else {
                    // If hide was never called, the stored value defaults to 0, so the elapsed
                    // time is the whole current timestamp.
                    val permissionAsked = timeMillisProvider.get() - prefs.getLong(PREFS_PERMISSION_ASKED_KEY, 0)
                    val threshold = FeatureFlags.get(permissionReminderToggle).thresholdTimeFirstReminder
                    threshold != 0L && permissionAsked > threshold
                }
            }
            else -> false
        }
        return isVisible
    }

    private companion object {
        private const val PREFS_LAST_REMINDER_KEY = "PREFS_LAST_REMINDER_KEY"
        private const val PREFS_PERMISSION_ASKED_KEY = "PREFS_PERMISSION_ASKED_KEY"
    }
}
