/*
 * Caps how often onboarding prompts appear by storing counters and tracking-session ids in
 * SharedPreferences, each key built from sessionSecret and a constant through prefixWithSuffix.
 * isEnabled, isVisible and isLoading pass a maximum from a fresh toggle evaluation and their own
 * counter key to shouldShowOnboarding. All three share one stored session id, so at most one call
 * among them returns true per tracking session id. isAvailable keeps a separate session entry.
 */
package app.flags

import android.content.SharedPreferences
import keys.prefixWithSuffix
import tracking.TrackingSessionIdProvider as SessionIdProvider
import session.credentials.SessionState
import transactions.toggles.OnboardingsMaxAmountConfigToggle

class OnboardingStateStore(
    private val preferences: SharedPreferences,
    private val onboardingsMaxAmountToggle: OnboardingsMaxAmountConfigToggle,
    private val sessionIdProvider: SessionIdProvider,
    private val sessionStatusProvider: SessionState
) : FeatureFlags {

    companion object {
        private const val KEY_NEW_BUYNOW_BUYER_ONBOARDING = "NEW_BUYNOW_BUYER_ONBOARDING_KEY"
        private const val KEY_NEW_BUYER_ONBOARDING = "NEW_BUYER_ONBOARDING_KEY"
        private const val KEY_CONSISTENT_BUYER_ONBOARDING = "CONSISTENT_BUYER_ONBOARDING_KEY"
        private const val KEY_SESSION = "SESSION_KEY"
        private const val KEY_SELLER_OFFER = "SELLER_OFFER_ONBOARDING_SESSION_KEY"
    }

    /**
     * With nothing stored, it records the current session id and returns true; after that it is
     * true only while getSessionId returns that recorded id, so later sessions get false while the
     * entry remains.
     */
    override fun isAvailable(): Boolean = with(sessionStatusProvider) {
            val sessionKey = sessionSecret.prefixWithSuffix(KEY_SELLER_OFFER)
            val lastSessionId = preferences.getString(sessionKey, "").orEmpty()
            val sessionId = sessionIdProvider.getSessionId()
            if (lastSessionId.isEmpty()) {
                preferences.edit().putString(sessionKey, sessionId).apply()
                true
            } else {
                lastSessionId == sessionId
            }
        }

    override fun isEnabled(): Boolean = shouldShowOnboarding(
            onboardingsMaxAmountToggle.evaluate().consistentOnboardingAmount,
            sessionStatusProvider.sessionSecret.prefixWithSuffix(KEY_CONSISTENT_BUYER_ONBOARDING)
        )

    override fun isVisible(): Boolean = shouldShowOnboarding(
            onboardingsMaxAmountToggle.evaluate().newOnboardingAmount,
            sessionStatusProvider.sessionSecret.prefixWithSuffix(KEY_NEW_BUYER_ONBOARDING)
        )

    override fun isLoading(): Boolean = shouldShowOnboarding(
            onboardingsMaxAmountToggle.evaluate().newBuyNowOnboardingAmount,
            sessionStatusProvider.sessionSecret.prefixWithSuffix(KEY_NEW_BUYNOW_BUYER_ONBOARDING)
        )

    /**
     * Example: maxAmount 3, count 2 and a stored session id that differs from the current one give
     * true, with count 3 and the current id saved; a repeat call in that session, or any call once
     * the count is 3, gives false. A maxAmount of 0 or less never shows.
     */
    private fun shouldShowOnboarding(maxAmount: Int, onboardingKey: String): Boolean {
        val timesTriggered = preferences.getInt(onboardingKey, 0)
        val shouldShow = maxAmount > timesTriggered
        val sessionKey = sessionStatusProvider.sessionSecret.prefixWithSuffix(KEY_SESSION)
        val sessionId = sessionIdProvider.getSessionId()
        val outdatedSession = preferences.getString(sessionKey, "") != sessionId
        return if (shouldShow && outdatedSession) {
            preferences.edit()
                .putInt(onboardingKey, timesTriggered + 1)
                .putString(sessionKey, sessionId)
                .apply()
            true
        } else {
            false
        }
    }
}
