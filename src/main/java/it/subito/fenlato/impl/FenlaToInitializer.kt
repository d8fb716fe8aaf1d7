/*
 * At startup, when the feature flag's startupInitializerEnabled is set, subscribes to the login
 * state and keeps the seller data source in step with it. Logging in triggers refresh and logging
 * out triggers clearAll.
 */
package it.subito.fenlato.impl

import app.init.Initializable
import badge.CyleRenDataSource
import di.factories.FenlaToToggle
import feature.toggles.FeatureFlags
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import session.credentials.SessionState as LoginStatusProvider
import session.SessionState
import kotlin.coroutines.CoroutineContext

class FenlaToInitializer(
    private val repository: CyleRenDataSource,
    private val loginStatusProvider: LoginStatusProvider,
    private val fenlaToConfig: FenlaToToggle,
    private val contextProvider: DispatcherProvider,
) : Initializable, CoroutineScope {
    /**
     * Nothing in this class cancels job, so the collection started by initialize keeps running,
     * and each extra initialize call starts another one.
     */
    private val job = Job()
    /**
     * Built on each access from the default dispatcher plus the one shared job.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.getDefaultDispatcher() + job

    override fun initialize() {
        val isEnabled = FeatureFlags.value(fenlaToConfig).startupInitializerEnabled

        // With the flag off, no subscription is made and the data source is never touched here.
        if (!isEnabled) {
            return
        }

        loginStatusProvider.observeState()
            .onEach {
                when (it) {
                    is SessionState.LoggedIn -> repository.refresh()
                    is SessionState.NotLoggedIn -> repository.clearAll()
                }
            }
            .launchIn(this)
    }
}
