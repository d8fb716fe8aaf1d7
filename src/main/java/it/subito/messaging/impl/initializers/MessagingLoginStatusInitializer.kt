/*
 * Keeps the messaging SDK's login in step with the app session. initialize collects session states
 * on the main dispatcher and registers trackers that read the session through the locator. Each
 * distinct state goes to onLoginStatusReceived. It logs in on LoggedIn, and it logs out only when
 * NotLoggedIn follows LoggedIn, using the previous state's userId. lastLoginStatus carries that
 * previous state from one emission to the next.
 */
package it.subito.messaging.impl.initializers

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import com.fenlelia.messaging.tracking.utils.addSPTTrackers
import com.oblera.pulse.tracker.environment.PulseEnvironment
import app.init.Initializable
import it.subito.messaging.impl.MessagingObjectLocator2
import session.SessionState as SessionStatus
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import app.logging.Logs
import session.credentials.SessionState as SessionStatusProvider

internal class MessagingLoginStatusInitializer(
    private val sessionStatusProvider: SessionStatusProvider,
    private val subitoObjectLocator: MessagingObjectLocator2,
    private val pulseEnvironment: PulseEnvironment,
    private val contextProvider: DispatcherProvider,
) : Initializable, CoroutineScope {

    /**
     * Every access combines the dispatcher with the same job field, so all coroutines launched
     * here share one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    private val job = Job()

    private var lastLoginStatus: SessionStatus? = null


    override fun initialize() {
        // distinctUntilChanged drops a repeated equal state, so the same state is not handled
        // twice in a row.
        sessionStatusProvider.observeState().distinctUntilChanged().onEach(::onLoginStatusReceived)
            .launchIn(this)

        // The lambda reads the session through the locator instead of capturing a session value
        // here.
        addSPTTrackers(pulseEnvironment) {
            subitoObjectLocator.getSessionProvider().provideSession()
        }
    }

    private fun onLoginStatusReceived(status: SessionStatus) {
        when {
            status is SessionStatus.LoggedIn -> {
                Logs.info("Login to the messaging SDK.")
                subitoObjectLocator.provideInitializeMessaging().login()
            }

            // If the first state is NotLoggedIn, lastLoginStatus is still null, so no logout
            // happens.
            status is SessionStatus.NotLoggedIn && lastLoginStatus is SessionStatus.LoggedIn -> {
                Logs.info("Logout from the messaging SDK.")
                subitoObjectLocator.provideLogoutUseCase().logout((lastLoginStatus as SessionStatus.LoggedIn).userId)
            }
        }
        // The state is stored only after handling, so each branch compares against the state
        // before this one.
        lastLoginStatus = status
    }
}
