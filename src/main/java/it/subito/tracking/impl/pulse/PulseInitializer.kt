/*
 * Tracks one app launch and keeps the Pulse user identity in step with the session state.
 * initialize() first checks whether this process is the foreground main process. If it is, a
 * coroutine gathers the install referrer and the notification and location status, then sends an
 * AppLaunchEvent through Tracker2. After that it subscribes to the session state stream and
 * switches Pulse between an identified and an anonymous user on each emission. Coroutines run on
 * the application-scope context combined with the private Job.
 */
package it.subito.tracking.impl.pulse

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.entry.AppEntryPoint
import app.logging.Logs
import app.notification.NotificationFactory
import app.tracking.event.Tracker2
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.PulseTracker
import it.subito.permissions.impl.DefaultPermissionManager
import it.subito.thread.api.DispatcherProvider
import it.subito.tracking.impl.referrals.InstallReferrerTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable
import session.credentials.SessionState
import session.status.SessionStatusProvider

/**
 * A class that has the aim to update the Pulse SDK user identity based on the login state.
 */
class PulseInitializer(
    private val context: Context,
    private val pulseTracker: PulseTracker,
    private val tracker: Tracker2,
    private val sessionStatusProvider: SessionStatusProvider,
    private val notificationFactory: NotificationFactory,
    private val coroutineContextProvider: DispatcherProvider,
    private val installReferrerProvider: InstallReferrerTracker,
    private val permissionManager: DefaultPermissionManager
) : CoroutineScope {

    private var subscription: Disposable? = null
    /**
     * This parentless Job replaces any job in the application context, so cancel() inside this
     * scope stops only this scope.
     */
    private val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScopeContext() + scope

    private fun updateUserIdentity(userState: SessionState) {
        val isLoggedIn = userState is SessionState.LoggedIn
        if (isLoggedIn) {
            // The session token becomes the Pulse user id. An empty token logs an error and leaves
            // the current identity unchanged.
            val userId = sessionStatusProvider.getSessionToken()
            if (userId.isNotEmpty()) {
                pulseTracker.global().setUserIdentified(
                    Helpers.formatUserId(
                        "marketplace.example", userId
                    )
                )
            } else {
                Logs.forest.e(IllegalStateException("User is logged in but trackingId is null!"))
            }
        } else {
            pulseTracker.global().setUserAnonymous()
        }
    }

    fun initialize() {
        // Il lancio dell'app viene tracciato solo dal processo principale in foreground
        val isMainProcess = try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // A null process list counts as not main, so no launch is tracked. Any exception
            // counts as main, so the launch is still tracked.
            am.runningAppProcesses?.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == context.packageName
            } ?: false
        } catch (ex: Throwable) {
            Logs.forest.w(ex)
            true
        }

        if (isMainProcess) {
            launch {
                val installReferrer = installReferrerProvider.trackEntry(AppEntryPoint.AppLaunch)

                val notificationsActive = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    val mainChannel = NotificationManagerCompat.from(context).getNotificationChannelCompat("default_notification_channel_id")
                    // Notifications count as active only when they are enabled app-wide and the
                    // default channel is missing or not set to IMPORTANCE_NONE. For example,
                    // notifications enabled with that channel muted gives false.
                    !(mainChannel != null && mainChannel.importance == NotificationManager.IMPORTANCE_NONE)
                } else {
                    false
                }
                val geolocationActive = permissionManager.isLocationGranted()

                val applicationProperties = pulseTracker.pulseEnvironment.applicationProperties

                tracker.track(
                    AppLaunchEvent(
                        notificationsActive = notificationsActive,
                        geolocationActive = geolocationActive,
                        properties = applicationProperties,
                        referrer = installReferrer
                    )
                )
                // Cancels the scope's Job once the single launch event is sent, so coroutines
                // later launched from this scope do not run.
                cancel()
            }
        }

        // Repeated initialize() calls keep the first subscription instead of adding another.
        if (subscription == null) {
            subscription = sessionStatusProvider.getStateSubject().subscribe { userState ->
                updateUserIdentity(userState)
            }
        }
    }
}
