/*
 * Watches the session state on the main dispatcher and clears both the delta saved-search store
 * and the saved searches service when a logged-in session becomes logged out. The last state is
 * kept in a field, so each distinct emission is compared with the one before it.
 */
package it.subito.savedsearches.impl

import kotlinx.coroutines.flow.distinctUntilChanged
import session.credentials.SessionState as SessionStatusProvider
import savedsearch.delta.DeltaAdSearchDao
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import badge.counter.SavedSearchesService
import session.SessionState
import app.init.Initializable

class SavedSearchesInitializer(
    private val sessionStatusProvider: SessionStatusProvider,
    private val deltaAdSearchesRepository: DeltaAdSearchDao,
    private val savedSearchesRepository: SavedSearchesService,
    private val contextProvider: DispatcherProvider,
) : Initializable, CoroutineScope {

    /**
     * Null until the first emission, so a session that starts in NotLoggedIn never triggers a
     * clear.
     */
    private var lastSessionStatus: SessionState? = null

    private val coroutineScope = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.getMainDispatcher() + coroutineScope

    override fun initialize() {
        // Equal consecutive states are dropped, so LoggedIn followed by NotLoggedIn clears once.
        // Calling initialize again starts a second collector that shares the same
        // lastSessionStatus field.
        sessionStatusProvider.observeState().distinctUntilChanged()
            .onEach { sessionState ->
                // Local saved searches are cleared when the user goes from logged in to logged out
                if (sessionState is SessionState.NotLoggedIn) {
                    lastSessionStatus?.let { prevState ->
                        if (prevState is SessionState.LoggedIn) {
                            clearDatabases()
                        }
                    }
                }
                lastSessionStatus = sessionState
            }.launchIn(this)
    }

    private suspend fun clearDatabases() {
        deltaAdSearchesRepository.clear()
        savedSearchesRepository.clear()
    }
}
