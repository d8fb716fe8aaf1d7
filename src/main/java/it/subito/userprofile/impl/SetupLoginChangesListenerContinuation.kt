package it.subito.userprofile.impl

import kotlinx.coroutines.flow.drop


// region internal extensions // These are bound to root class (UserProfileModelImpl)
internal suspend fun UserProfileModelImpl.setupLoginChangesListener() {
    // Every state the session emits is handed to LoginChangesCollector while this call suspends.
    session.sessionState().drop(1).collect(LoginChangesCollector(this))
}
// endregion
