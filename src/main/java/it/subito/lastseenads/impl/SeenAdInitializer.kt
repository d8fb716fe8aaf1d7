/*
 * After initialize, collects session states on the IO dispatcher and, for each logged-in state,
 * calls delete on the seen-ads DAO with that user's id; other states are ignored.
 */
package it.subito.lastseenads.impl

import app.init.Initializable
import app.lastseen.LastSeenAdsDao
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import kotlin.coroutines.CoroutineContext

internal class SeenAdInitializer(
    private val seenAdRepository: LastSeenAdsDao,
    private val sessionStatusProvider: SessionStatusProvider,
    private val contextProvider: DispatcherProvider,
) : Initializable, CoroutineScope {

    private val coroutineScope = Job()

    /**
     * Built anew on each access, but always with the same Job, so every coroutine launched in this
     * scope is a child of that Job.
     */
    override val coroutineContext: CoroutineContext
        get() = contextProvider.ioDispatcher + coroutineScope

    override fun initialize() {
        sessionStatusProvider
            .observeState()
            .onEach(::onSessionStatus)
            .launchIn(this)
    }

    private suspend fun onSessionStatus(sessionState: SessionState) {
        if (sessionState !is SessionState.LoggedIn) {
            return
        }
        seenAdRepository.delete(sessionState.userId)
    }
}
