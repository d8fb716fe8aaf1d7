/*
 * Keeps the favourites store in step with the session once initialize is called. On each distinct
 * session state, a login refreshes favourites when the toggle is on, and a logout clears them.
 * Collection runs in a context made of the application scope plus this instance's own Job.
 */
package it.subito.favorites.impl

import kotlinx.coroutines.flow.distinctUntilChanged
import app.favorites.FavoritesService
import app.init.Initializable
import app.toggles.FavoritesInitializerRefreshToggle
import feature.toggles.FeatureFlags
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider
import kotlin.coroutines.CoroutineContext

class FavoritesInitializer(
    private val favoritesInteractor: FavoritesService,
    private val sessionStatusProvider: SessionStatusProvider,
    private val favoritesInitializerRefreshToggle: FavoritesInitializerRefreshToggle,
    private val contextProvider: DispatcherProvider
) : Initializable, CoroutineScope {

    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.applicationScope + job

    /**
     * Each call starts a separate collector in this scope.
     */
    override fun initialize() {
        // distinctUntilChanged skips repeated equal states, so a repeated LoggedIn does not fetch
        // again. States other than the two handled below are ignored.
        sessionStatusProvider.observeState().distinctUntilChanged()
            .onEach { sessionState ->
                when {
                    sessionState is SessionState.LoggedIn &&
                            FeatureFlags.getValue(favoritesInitializerRefreshToggle) ->
                        favoritesInteractor.getFavorites()
                    sessionState is SessionState.NotLoggedIn ->
                        favoritesInteractor.clearFavorites()
                }
            }
            .launchIn(this)
    }
}
