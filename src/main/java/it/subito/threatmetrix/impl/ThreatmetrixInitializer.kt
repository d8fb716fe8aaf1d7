/*
 * Runs the ThreatMetrix startup step once initialize is called. It launches one coroutine on the
 * provided application context joined with a private job. That coroutine first removes any stored
 * session id, then stops if the toggle is off. Otherwise it starts the SDK, waits for a profiling
 * session id and stores it. Any exception thrown inside is dropped by an empty handler.
 */
package it.subito.threatmetrix.impl

import android.content.Context
import app.init.Initializable
import app.search.state.SessionRepository
import di.factories.ThreatMetrixToggle
import feature.toggles.FeatureFlags
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class ThreatmetrixInitializer(
    private val tmxProfiling: TmxProfilingWrapperImpl,
    private val threatmetrixEnabled: ThreatMetrixToggle,
    private val sessionIdProvider: SessionRepository,
    private val coroutineContextProvider: DispatcherProvider,
    private val context: Context,
) : Initializable, CoroutineScope {

    private val job = Job()
    /**
     * Absorbs any failure of the launched work, so a failed profile leaves no session id stored.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    /**
     * Computed on each access; adding the private job replaces any job in the provided context.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + job

    override fun initialize() {
        launch(exceptionHandler) {
            // Clearing before the toggle check means a disabled toggle leaves no session id from
            // an earlier run.
            sessionIdProvider.clearSessionId()
            if (!FeatureFlags.isEnabled(threatmetrixEnabled)) return@launch
            tmxProfiling.initSdk()
            val sessionId = tmxProfiling.profileAndGetSessionId()
            sessionIdProvider.setSessionId(sessionId)
        }
    }
}
