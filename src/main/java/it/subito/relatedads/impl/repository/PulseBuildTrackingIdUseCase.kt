/*
 * Builds the id string passed with related-ads requests: a user-scoped id for a logged-in session,
 * otherwise an environment-scoped id taken from the tracker.
 */
package it.subito.relatedads.impl.repository

import com.oblera.pulse.tracker.PulseTracker
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import session.credentials.SessionState
import session.SessionState as SessionStatus
import session.isLoggedIn

class PulseBuildTrackingIdUseCase(
    private val sessionStatusProvider: SessionState,
    private val pulseTracker: PulseTracker,
) : RelatedAdsRequest {
    override suspend fun process(input: Unit): String {
        val sessionStatus = sessionStatusProvider.getSessionStatus()
        return if (sessionStatus.isLoggedIn) {
            // The cast throws ClassCastException if a logged-in status is not
            // SessionStatus.LoggedIn.
            SchemaObjectWithoutType.buildSdrnId("subito.it", "userId", (sessionStatus as SessionStatus.LoggedIn).userId)
        } else {
            val environment =
                pulseTracker.getPulseEnvironment().environmentIdLiveData.value ?: ""
            SchemaObjectWithoutType.buildSdrnId("oblera", "environment", environment)
        }
    }
}
