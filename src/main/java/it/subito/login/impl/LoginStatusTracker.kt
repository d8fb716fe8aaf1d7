package it.subito.login.impl

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import it.subito.session.api.models.SessionStatus
import session.SessionState
import app.init.Initializable
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2

class LoginStatusTracker(
    private val loginStatusProvider: SessionState,
    private val tracker: Tracker2,
    private val backgroundScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) : Initializable {

    private fun onLoginStatusChange(status: SessionStatus) {
        // Only LoggedIn sends the "login" event; other statuses are ignored.
        if (status is SessionStatus.LoggedIn) {
            val event = AppsFlyerEvent("login")

            tracker.track(event)
        }
    }

    private var subscription: Disposable? = null

    override fun initialize() {
        // Calling initialize again keeps the first subscription, so each login is tracked once
        // rather than once per call.
        if (subscription == null) {
            subscription = loginStatusProvider.state
                .observeOn(uiScheduler)
                .subscribeOn(backgroundScheduler)
                .subscribe(::onLoginStatusChange)
        }
    }
}
