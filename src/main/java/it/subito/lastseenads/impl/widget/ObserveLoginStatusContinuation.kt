/*
 * Dispatches a login status, passing the user id when logged in and otherwise running the
 * suspending fallback.
 */
package it.subito.lastseenads.impl.widget

import login.LoginStatus

suspend fun observeLoginStatusContinuation(
    status: LoginStatus,
    onLoggedIn: (String) -> Unit,
    onNotLoggedIn: suspend () -> Unit,
) {

    when (status) {
        is LoginStatus.LoggedIn -> onLoggedIn(status.userId)
        is LoginStatus.NotLoggedIn -> onNotLoggedIn()
    }
}
