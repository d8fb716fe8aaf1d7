package it.subito.userprofile.impl

import kotlinx.coroutines.flow.D_2

// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.setupLoginChangesListener() {
    // Every state the session emits is handed to LoginChangesCollector while this call suspends.
    D_2(session.sessionState()).collect(LoginChangesCollector(this))
}
// endregion
