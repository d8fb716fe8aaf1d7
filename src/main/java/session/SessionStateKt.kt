/*
 * Extension that reports whether a state is the LoggedIn variant.
 */
package session

val SessionState.isLoggedIn: Boolean
    get() = this is SessionState.LoggedIn
