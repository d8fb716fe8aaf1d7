/*
 * Closed set of states: logged in with a user id, or not logged in.
 */
package session

sealed class SessionState {

    data class LoggedIn(val userId: String) : SessionState()

    data object NotLoggedIn : SessionState()

}
