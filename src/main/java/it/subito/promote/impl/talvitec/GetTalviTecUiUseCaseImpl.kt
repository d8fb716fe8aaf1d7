/*
 * Chooses the paid-option layout to show. STANDARD is returned only for a logged-in user with an
 * active subscription while the experiment toggle evaluates false; every other case gets PACKAGES.
 */
package it.subito.promote.impl.talvitec

import it.subito.subscription.impl.SubscriptionsRepositoryImpl
import session.SessionState
import session.isLoggedIn
import session.credentials.SessionState as SessionStatusProvider
import app.features.di.ExperimentToggle

internal class GetTalviTecUiUseCaseImpl(
    private val sessionStatusProvider: SessionStatusProvider,
    private val subscriptionsRepository: SubscriptionsRepositoryImpl,
    private val promotePackageProsToggle: ExperimentToggle,
) {

    suspend fun execute(): TalviTecUiType =
        if (isProUser() && !promotePackageProsToggle.evaluate()) {
            TalviTecUiType.STANDARD
        } else {
            TalviTecUiType.PACKAGES
        }

    private suspend fun isProUser(): Boolean {
        val sessionState = sessionStatusProvider.getSessionStatus()
        // A logged-out session returns false without querying the repository, and the LoggedIn
        // cast below is reached only after the isLoggedIn check passes.
        if (!sessionState.isLoggedIn) return false

        return subscriptionsRepository.hasUserActiveSubscriptions(
            (sessionState as SessionState.LoggedIn).userId
        )
    }
}
