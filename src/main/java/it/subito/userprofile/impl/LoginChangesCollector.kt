package it.subito.userprofile.impl

import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

// region Listeners
internal class LoginChangesCollector constructor(
    private val impl: UserProfileModelImpl
) : FlowCollector<SessionState> {
    /**
     * The session value itself is unused; every emission, whatever its state, triggers the same
     * favorites reload.
     */
    override suspend fun emit(value: SessionState) {
        handleLoginChange()
    }

    suspend fun handleLoginChange() {
        // Reloads the favorites on every session change, then refreshes them in the profile.
        impl.favoritesStore.fetchFavorites()
        impl.refreshFavorites()
    }
}
// endregion
