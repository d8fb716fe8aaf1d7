package trust.presence.init

import com.fenlelia.trust.profile.core.presence.TrustPresence
import com.fenlelia.trust.profile.core.presence.b
import com.fenlelia.trust.profile.core.presence.j_2
import feature.toggles.FeatureFlags
import app.init.Initializable
import di.factories.PresenceToggle

class TrustPresenceInitializer(
    private val trustPresenceConfig: j_2,
    private val presenceEnabled: PresenceToggle
) : Initializable {
    override fun initialize() {
        if ((FeatureFlags.get(presenceEnabled) as PresenceToggle.PresenceConfig).enabled) {
            try {
                // Throwing here means an existing instance is never replaced; the catch below
                // turns a repeated call into a no-op.
                if (TrustPresence.c() != null) {
                    throw IllegalStateException("TrustPresence is already initialized")
                }
                val presenceCore = b(
                    trustPresenceConfig.f(),
                    trustPresenceConfig.c(),
                    trustPresenceConfig.d(),
                    trustPresenceConfig.e()
                )
                // Runs only when the presence flag is enabled and no instance exists yet.
                TrustPresence.d(TrustPresence(presenceCore))
            } catch (_: IllegalStateException) {
                // Thrown when TrustPresence is already initialized; safe to ignore.
            }
        }
    }
}
