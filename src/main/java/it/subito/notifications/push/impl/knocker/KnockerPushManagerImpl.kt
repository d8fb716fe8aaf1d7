/*
 * Connects the Knocker push SDK to the app session: it initialises the SDK once per process,
 * routes incoming notifications to handlers chosen by push type, and keeps the Knocker
 * subscription in step with login state. initialize() installs handleNotification as the SDK
 * handler and combines session state with token events, and every combined emission goes through
 * onChangesReceived. That method subscribes a logged-in user and unsubscribes the previous user on
 * logout. The persisted flag in KnockerLifecycle skips repeat subscriptions unless a token refresh
 * forces one.
 */
package it.subito.notifications.push.impl.knocker

import android.app.Application
import android.content.Intent
import com.oblera.knocker.android.Knocker
import com.oblera.knocker.android.KnockerConfig
import com.oblera.knocker.android.model.KnockerNotification
import com.oblera.knocker.android.tracking.KnockerEventTracker
import providers3.BitUtils
import session.SessionState as SessionStatus
import session.isLoggedIn
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.logging.Logs
import app.notifications.knocker.TrackingDataMapper
import push.PushNotificationsContract
import session.credentials.SessionState as SessionStatusProvider
import ad.toggles.EnvironmentToggle
import app.tracking.event.Tracker2

class KnockerPushManagerImpl(
    environmentToggle: EnvironmentToggle,
    notificationsEnvironments: BitUtils,
    private val application: Application,
    private val knockerSubscriptionManager: KnockerSubscriptionApi,
    private val knockerSubscriptionStatusProvider: KnockerLifecycle,
    private val sessionStatusProvider: SessionStatusProvider,
    private val knockerEventTracker: KnockerEventTracker,
    private val proxy: KnockerEmptyState,
    private val notificationHandlerProvider: KnockerHandlerFactory,
    private val pulseEventsFactory: TrackingDataMapper,
    private val notificationIntentFactory: KnockerNotificationFactory,
    private val tracker: Tracker2,
    private val contextProvider: DispatcherProvider
) : PushNotificationsContract,
    CoroutineScope {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and the SDK is initialised at
         * most once per process.
         */
        private var initialized = false
    }

    private val scope = Job()

    /**
     * Only the exact toggle value "production" selects the production host; any other value
     * selects the pre-production host.
     */
    private val baseUrl: String = if (environmentToggle.evaluate() == "production") {
        "https://notifications.example"
    } else {
        "https://notifications-pre.example"
    }

    /**
     * Main dispatcher plus the single Job, so every launch and launchIn of this class runs on the
     * main thread under that Job.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + scope

    private fun handleNotification(notification: KnockerNotification) {
        // Invoked for every incoming Knocker notification; it is only handled when it is
        // addressed to the currently logged in user.
        val userId = notification.userId
        val userState = sessionStatusProvider.sessionStatus

        // The short-circuit means the cast runs only when isLoggedIn is true, which assumes a
        // logged-in state is always SessionStatus.LoggedIn; a notification for another user id is
        // dropped.
        if (!userState.isLoggedIn || (userState as SessionStatus.LoggedIn).userId != userId) return

        val pushType = notification.data["push_type"] as String?

        if (pushType != null) {
            launch {
                // createHandler returns null for a push type with no handler, and then the
                // notification is ignored.
                notificationHandlerProvider.createHandler(pushType)?.notify(notification)
            }
        }
    }

    private suspend fun onChangesReceived(sessionState: SessionStatus, isSubscribed: Boolean) {
        // Copied into a local because the property is a var, which lets the LoggedIn check below
        // smart-cast it to read userId.
        val lastSessionStatus = lastSessionStatus

        when {
            sessionState is SessionStatus.LoggedIn -> {
                // isSubscribed is true only after a real token refresh, which forces a new
                // subscription even when the stored flag is already active.
                subscribe(sessionState.userId, isSubscribed)
            }
            // Unsubscribes only on a LoggedIn to NotLoggedIn transition. A first NotLoggedIn (last
            // state null) or a repeated one does nothing.
            sessionState is SessionStatus.NotLoggedIn && lastSessionStatus is SessionStatus.LoggedIn -> {
                unsubscribe(lastSessionStatus.userId)
            }
        }

        // Updated after every emission, including token-only ones, so the next logout knows which
        // user id to unsubscribe.
        this.lastSessionStatus = sessionState
    }

    private suspend fun subscribeCurrentUser() {
        subscribe(null, false)
    }

    private suspend fun unsubscribeCurrentUser() {
        unsubscribe(null)
    }

    private suspend fun subscribe(userId: String?, fromEvent: Boolean) {
        // Example: stored flag active and fromEvent false skips the call; a refreshed token
        // (fromEvent true) or an inactive flag subscribes.
        if (fromEvent || !knockerSubscriptionStatusProvider.isActive()) {
            Logs.i("Subscribe user: $userId to Knocker")
            knockerSubscriptionManager.subscribe(userId)
            // Marked active only after the remote call returns, so a thrown failure leaves the
            // flag inactive and a later emission retries.
            knockerSubscriptionStatusProvider.start()
        }
    }

    private suspend fun unsubscribe(userId: String?) {
        Logs.i("Unsubscribe user: $userId from Knocker")
        knockerSubscriptionManager.unsubscribe(userId)
        knockerSubscriptionStatusProvider.stop()
    }

    // ---- FROM PUSH NOTIFICATION CONTRACT ----------------------------------

    override fun onStart() {
        // Ignored
    }

    override fun onNotificationOpened(intent: Intent) {
        // Each step may yield null (no tracking data in the intent, or nothing mapped), and then
        // nothing is tracked.
        notificationIntentFactory.extractTrackingData(intent)
            ?.let { pulseEventsFactory.mapTrackingData(it) }
            ?.run { tracker.track(this) }
    }

    // ---- INIT KNOCKER SDK -------------------------------------------------

    override fun initialize() {
        if (initialized.not()) {
            initialized = true

            val knockerConfig = KnockerConfig(baseUrl)
                .withNotificationHandler { notification -> handleNotification(notification) }
                .addNotificationEventTracker(knockerEventTracker)

            Knocker.init(application, knockerConfig)
        }
        // Runs on every initialize() call, outside the initialized guard. combine emits only after
        // both flows have emitted once, then on each change of either.
        sessionStatusProvider
            .observeState()
            .distinctUntilChanged()
            .combine(
                knockerSubscriptionManager.observeTokenRefreshing(),
                ::onChangesReceived
            )
            .launchIn(this)
    }

    /**
     * Starts null, so no unsubscribe can happen before a logged-in state has been seen.
     */
    private var lastSessionStatus: SessionStatus? = null
}
