/*
 * Defines a toggle for a home-screen terms-of-service disclaimer whose value is a structured,
 * serializable config rather than a boolean. Its key comes from a fixed feature string, and the
 * default config is built from the config's own field defaults. The single generated serializer
 * handles both encoding and decoding.
 */
package toggles.home

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class HomeBehaviourToSToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<HomeBehaviourToSToggle.BehaviourToSConfig>(overrideToggleProvider, remoteToggleProvider) {
    override val key: ToggleKey =
        forFeature("HOME_BEHAVIOUR_TOS_DISCLAIMER")

    /**
     * The default config has isEnabled false, an empty display-interval list and 60 seconds after
     * third-party consent.
     */
    override val config: BehaviourToSConfig = BehaviourToSConfig()

    /**
     * The JSON field names differ from the Kotlin names, so time_after_third_party_consent decodes
     * into secondsAfterThirdPartyConsent.
     */
    @Serializable
    data class BehaviourToSConfig(
        @SerialName("is_enabled")
        val isEnabled: Boolean = false,
        @SerialName("time_between_displays")
        val timeBetweenDisplays: List<TimeBetweenDisplays> = emptyList(),
        @SerialName("time_after_third_party_consent")
        val secondsAfterThirdPartyConsent: Int = 60
    )

    /**
     * Neither field has a default, so a JSON entry missing either one fails to decode.
     */
    @Serializable
    data class TimeBetweenDisplays(
        @SerialName("min_display_counter")
        val minDisplayCounter: Int,
        @SerialName("seconds_between_displays")
        val secondsBetweenDisplays: Int
    )

    /**
     * The generated serializer implements both strategy interfaces, so the same object serves for
     * encoding and decoding.
     */
    override val serializer: SerializationStrategy<BehaviourToSConfig> = BehaviourToSConfig.serializer()

    override val deserializer: DeserializationStrategy<BehaviourToSConfig> = BehaviourToSConfig.serializer()
}
