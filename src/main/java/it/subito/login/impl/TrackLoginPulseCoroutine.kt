/*
 * Records the install-referrer entry for the login entry point. Then, if the current session is
 * logged in, it tracks a login-success event with the funnel title, user id, two-factor flag and
 * referrer.
 */
package it.subito.login.impl

import app.analytics.LoginSuccessEvent
import app.analytics.UserAccount
import app.entry.AppEntryPoint
import app.funnel.FunnelIdStore
import it.subito.tracking.impl.referrals.InstallReferrerTracker
import session.SessionState
import session.isLoggedIn

internal suspend fun LoginModelImpl.trackLoginSuccessfulPulse() {
    // Runs before the session check, so the entry is recorded even when no event is sent.
    val referrer = (installReferrerProvider as InstallReferrerTracker).trackEntry(
        AppEntryPoint.Login
    )

    val sessionState = sessionStatusProvider.currentSessionState()
    if (sessionState.isLoggedIn()) {
        tracker.track(
            LoginSuccessEvent(
                funnelId = (authenticationFunnelIdProvider as FunnelIdStore).title,
                userAccount = UserAccount.RegisteredAccount((sessionState as SessionState.LoggedIn).userId),
                isInTwoFactorFlow = viewState.isInTwoFactorFlow,
                referringPageEvent = referrer
            )
        )
    }
}
