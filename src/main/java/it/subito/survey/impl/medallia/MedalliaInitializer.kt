/*
 * Starts the survey wrapper in a coroutine on the application dispatcher scope combined with this
 * class's own Job. Only after initialization succeeds does it disable intercept, send the GDPR
 * parameter and begin following session changes; on failure nothing further runs. Each emitted
 * session state is turned into user id and logged-in parameters and passed to track.
 */
package it.subito.survey.impl.medallia

import android.app.Application
import app.core.Either
import app.init.Initializable
import it.subito.survey.api.SurveyParam
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableJob
import session.SessionState

class MedalliaInitializer(
    private val application: Application,
    private val medallia: MedalliaSurveyInitializer,
    private val sessionStatusProvider: session.credentials.SessionState,
    private val contextProvider: DispatcherProvider
) : Initializable, CoroutineScope {

    /**
     * Coroutines launched from this scope become children of this Job.
     */
    private val coroutineScope: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getApplicationScope() + coroutineScope

    override fun initialize() {
        launch {
            val result = medallia.initialize(
                application = application,
                token = "YOUR_MEDALLIA_API_TOKEN"
            )
            if (result is Either.Right) {
                medallia.clear()
                medallia.track(mapOf(SurveyParam.GDPR.key to "true"))
                // Launched on the initializer's own scope rather than as a child of the init
                // coroutine, so session collection keeps running on its own.
                this@MedalliaInitializer.launch {
                    sessionStatusProvider.observeState().collect { onUserChanged(it) }
                }
            }
        }
    }

    private fun onUserChanged(state: SessionState) {
        val parameters = when (state) {
            is SessionState.LoggedIn -> {
                mapOf(
                    SurveyParam.USER_ID.key to state.userId,
                    SurveyParam.LOGGED_IN.key to "true"
                )
            }
            // An empty user id is sent so the previous user's id is overwritten after logout.
            SessionState.NotLoggedIn -> {
                mapOf(
                    SurveyParam.USER_ID.key to "",
                    SurveyParam.LOGGED_IN.key to "false"
                )
            }
        }
        medallia.track(parameters)
    }
}
