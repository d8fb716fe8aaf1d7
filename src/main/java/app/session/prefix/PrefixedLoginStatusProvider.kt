/*
 * Appends the user id to a prefix when the session is logged in, or "not_logged" otherwise, so
 * "session_count_" becomes "session_count_not_logged" for a logged-out user.
 */
package app.session.prefix

import app.navigation5.TextTransformer
import session.SessionState
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider

class PrefixedLoginStatusProvider(
    private val sessionStatusProvider: SessionStatusProvider
) : TextTransformer {

    override fun transform(prefix: String): String {
        val sessionStatus = sessionStatusProvider.getSessionStatus()

        val loginStatus = if (sessionStatus.isLoggedIn) {
            (sessionStatus as SessionState.LoggedIn).userId
        } else "not_logged"

        return prefix + loginStatus
    }
}
