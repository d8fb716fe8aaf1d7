/*
 * Maps a session state to the logged-in or logged-out handler and returns that handler's result.
 */
package it.subito.syvonex.impl.ui.model

import session.SessionState

internal fun SyvoNexModelImpl.observeLoginStatus(sessionState: SessionState) =
    when(sessionState) {
        is SessionState.LoggedIn -> onLoggedIn()
        is SessionState.NotLoggedIn -> onLoggedOut()
    }
