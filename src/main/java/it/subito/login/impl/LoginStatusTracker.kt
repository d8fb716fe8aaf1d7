/*
 * Reports logins to analytics: once initialized, it subscribes to the session state stream and
 * sends an AppsFlyer "login" event each time a LoggedIn state arrives, ignoring all other states.
 */
package it.subito.login.impl

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import session.SessionState
import app.init.Initializable
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2

class LoginStatusTracker(
    private val loginStatusProvider: session.credentials.SessionState,
    private val tracker: Tracker2,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : Initializable {

    private fun onLoginStatusChange(status: SessionState) {
        if (status is SessionState.LoggedIn) {
            val event = AppsFlyerEvent("login")

            tracker.track(event)
        }
    }

    private var subscription: Disposable? = null

    override fun initialize() {
        // The null check makes repeated initialize calls a no-op, so the stream gets only one
        // subscriber.
        if (subscription == null) {
            // Subscribing happens on the background scheduler, while onLoginStatusChange runs on
            // the UI scheduler.
            subscription = loginStatusProvider.stateSubject
                .observeOn(uiScheduler)
                .subscribeOn(backgroundScheduler)
                .subscribe(::onLoginStatusChange)
        }
    }
}
