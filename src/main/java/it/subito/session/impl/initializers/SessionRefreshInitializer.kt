/*
 * When initialize is called, refreshes the session in the background on the IO dispatcher, but
 * only if the session-refresh toggle enables startup refresh.
 */
package it.subito.session.impl.initializers

import app.init.Initializable
import it.subito.session.impl.interactors.SessionInteractorImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import it.subito.toggles.SessionRefreshToggle

class SessionRefreshInitializer(
    private val sessionInteractor: SessionInteractorImpl,
    private val sessionRefreshToggle: SessionRefreshToggle,
    contextProvider: DispatcherProvider,
) : Initializable {

    private val scope = CoroutineScope(contextProvider.getIoDispatcher())

    override fun initialize() {
        if (sessionRefreshToggle.evaluate().startupSessionRefreshEnabled) {
            // The Either from refreshSession is dropped, so initialize returns before the refresh
            // ends and its failures are not reported.
            scope.launch { sessionInteractor.refreshSession() }
        }
    }
}
