/*
 * Sends a Firebase "login" event with mode "standard", but only when the consent provider reports
 * consent for the given vendor id. Without consent, nothing is tracked.
 */
package it.subito.login.impl

import app.tracking.event.FirebaseEvent
import it.subito.cmp.impl.CmpConsentStatusProviderImpl

internal suspend fun LoginModelImpl.trackLoginModeCoroutine() {
    val consentProvider = cmpConsentStatusProvider as CmpConsentStatusProviderImpl
    val isGoogleAnalyticsEnabled = consentProvider.checkVendorConsent("c:googleana-4TXnJigR")

    if (isGoogleAnalyticsEnabled) {
        tracker.track(
            FirebaseEvent(
                eventName = "login",
                parameters = mapOf("mode" to "standard")
            )
        )
    }
}
