/*
 * Decides, when the notification flow starts for a NotificationKind, whether to navigate straight
 * on, show the in-app notification reminder, or ask the system for POST_NOTIFICATIONS. The
 * ActivityResult framework calls getSynchronousResult first; only when it returns null is the
 * intent from createIntent launched, and the answer comes back through parseResult. pendingInput
 * carries the kind across that round trip, and notificationReminderTimer is hidden once a result
 * arrives.
 */
package app.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationEvents.AllowPermissionClick
import app.notification.NotificationEvents.NotAllowPermissionClick
import app.tracking.event.Tracker2
import app.ui.contract2.NotificationKind
import app.ui.contract2.ResultContractBase
import app.ui.contract2.StateController
import session.credentials.SessionState
import ui.navigation.NavigationEvent
import ui.navigation.PermissionState

class NotificationPermissionContract(
    private val tracker: Tracker2,
    private val getNotificationPermissionStateUseCase: NotificationPermissionStateUseCase,
    private val notificationReminderTimer: StateController,
    private val sessionStatusProvider: SessionState,
    currentSdkLevel: Int
) : ResultContractBase() {

    /**
     * The annotation tells lint this flag guards API 33 calls, so getPermissionState, which
     * requires TIRAMISU, can be called under it; currentSdkLevel 33 gives true, 32 gives false.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    private val supportsRuntimePermission = currentSdkLevel >= Build.VERSION_CODES.TIRAMISU

    /**
     * Set only on the path that lets the permission dialog launch; parseResult returns Undefined
     * while it is null.
     */
    private var pendingInput: NotificationKind? = null

    /**
     * input is unused: the intent asks for the single notification permission through the standard
     * multiple-permissions action.
     */
    override fun createIntent(context: Context, input: NotificationKind): Intent {
        return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )
    }

    /**
     * A non-null result skips the launch. Signed-out users always navigate directly. Below API 33
     * there is no runtime permission, so only the system notification setting and the timer
     * decide.
     */
    override fun getSynchronousResult(context: Context, input: NotificationKind): ActivityResultContract.SynchronousResult<NavigationEvent>? {
        val navigationEvent = if (!sessionStatusProvider.isAuthenticated()) {
            NavigationEvent.Navigate(input)
        } else {
            when {
                supportsRuntimePermission -> {
                    when (getNotificationPermissionStateUseCase.getPermissionState(context)) {
                        PermissionState.Granted -> {
                            // The permission can be granted while notifications are switched off
                            // in settings; the reminder then shows only if the timer is enabled.
                            if (!NotificationManagerCompat.from(context).areNotificationsEnabled() && notificationReminderTimer.isEnabled()) {
                                NavigationEvent.ShowNotificationReminder(input, false)
                            } else {
                                NavigationEvent.Navigate(input)
                            }
                        }
                        PermissionState.ShouldShowRationale -> {
                            // This is the only branch that passes true as the reminder's second
                            // argument.
                            if (notificationReminderTimer.isAttached()) {
                                NavigationEvent.ShowNotificationReminder(input, true)
                            } else {
                                NavigationEvent.Navigate(input)
                            }
                        }
                        PermissionState.Denied -> {
                            // While the timer reports visible, isAttached picks between reminder
                            // and navigation; only when it is not visible does the dialog launch.
                            if (notificationReminderTimer.isVisible()) {
                                if (notificationReminderTimer.isAttached()) {
                                    NavigationEvent.ShowNotificationReminder(input, false)
                                } else {
                                    NavigationEvent.Navigate(input)
                                }
                            } else {
                                // No synchronous answer: the permission dialog is launched and handled in parseResult
                                pendingInput = input
                                return null
                            }
                        }
                    }
                }
                !NotificationManagerCompat.from(context).areNotificationsEnabled() && notificationReminderTimer.isEnabled() -> {
                    NavigationEvent.ShowNotificationReminder(input, false)
                }
                else -> NavigationEvent.Navigate(input)
            }
        }
        return ActivityResultContract.SynchronousResult(navigationEvent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): NavigationEvent {
        // Runs on every result, even when pendingInput is null.
        notificationReminderTimer.hide()
        // Without a pending kind nothing is tracked and Undefined is returned.
        return pendingInput?.let { kind ->
            val permissionGranted = resultCode == Activity.RESULT_OK &&
                    intent != null &&
                    intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
                        ?.contains(PackageManager.PERMISSION_GRANTED) == true

            val uiId: String = when (kind) {
                NotificationKind.MESSAGING -> {
                    "messages"
                }
                NotificationKind.SAVED_SEARCH -> {
                    "notifiche-nuovi-annunci-V1"
                }
            }

            // isReminder is false here, so the tracked label is always "first-view".
            tracker.track(
                if (permissionGranted) {
                    AllowPermissionClick(uiId, false)
                } else {
                    NotAllowPermissionClick(uiId, false)
                }
            )
            NavigationEvent.Navigate(kind)
        } ?: NavigationEvent.Undefined
    }
}
