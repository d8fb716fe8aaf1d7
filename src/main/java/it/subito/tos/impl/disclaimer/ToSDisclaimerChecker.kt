/*
 * Stores when a ToS disclaimer was handled, keyed by the logged-in user and ToS type, using the
 * current time from CurrentTimeProvider.
 */
package it.subito.tos.impl.disclaimer

import app.actions2.EventHandler
import app.injection.CurrentTimeProvider
import app.outcome.TosType
import session.SessionState
import session.isLoggedIn

internal class ToSDisclaimerChecker(
    private val sessionStatusProvider: session.credentials.SessionState,
    private val lastDisclaimerProvider: LastDisclaimerProvider,
    private val timeMillisProvider: CurrentTimeProvider,
) : EventHandler {

    override suspend fun process(tosType: TosType) {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        // A guest session yields null and returns early, so a timestamp is only stored when there
        // is a user id.
        val userId = (if (sessionStatus.isLoggedIn) (sessionStatus as SessionState.LoggedIn).userId else null)
            ?: return

        val time = timeMillisProvider.get()
        lastDisclaimerProvider.setDisclaimerShownTimestamp(userId, tosType, time)
    }

}
