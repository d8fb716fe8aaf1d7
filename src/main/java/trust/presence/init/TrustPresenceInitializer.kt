/*
 * Builds and registers the trust presence instance at startup, only when the presence toggle's
 * config enables showPresenceState. A HeartbeatScheduler is made from the injected PresenceSdk's
 * repository, config, cache and logger, then wrapped in a new TrustPresence passed to
 * TrustPresence.d.
 */
package trust.presence.init

import com.fenlelia.trust.profile.core.presence.HeartbeatScheduler
import com.fenlelia.trust.profile.core.presence.PresenceSdk
import com.fenlelia.trust.profile.core.presence.TrustPresence
import feature.toggles.FeatureFlags
import app.init.Initializable
import di.factories.PresenceToggle

class TrustPresenceInitializer(
    private val trustPresenceConfig: PresenceSdk,
    private val presenceEnabled: PresenceToggle
) : Initializable {
    override fun initialize() {
        // The cast assumes the flag value is a PresenceConfig; any other value throws
        // ClassCastException, which is not caught.
        if ((FeatureFlags.get(presenceEnabled) as PresenceToggle.PresenceConfig).showPresenceState) {
            try {
                // A non-null c() result throws here and is swallowed by the catch below, so
                // nothing is built a second time.
                if (TrustPresence.c() != null) {
                    throw IllegalStateException("TrustPresence is already initialized")
                }
                val presenceCore = HeartbeatScheduler(
                    trustPresenceConfig.repository,
                    trustPresenceConfig.config,
                    trustPresenceConfig.cache,
                    trustPresenceConfig.logger
                )
                TrustPresence.d(TrustPresence(presenceCore))
            } catch (_: IllegalStateException) {
                // Thrown when TrustPresence is already initialized; safe to ignore.
            }
        }
    }
}
