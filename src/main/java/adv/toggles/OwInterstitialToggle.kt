/*
 * Defines a toggle whose value is an OwInterstitialConfig holding an enabled flag and a keyword,
 * with its key built from an injected OwInterstitialExperiment rather than a fixed string. One
 * generated kotlinx.serialization serializer handles both directions, and the fallback value is
 * disabled with an empty keyword. GenericToggle receives the override provider first and the
 * remote provider second, the reverse of the boolean toggles' order.
 */
package adv.toggles

import experiments.OwInterstitialExperiment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.fromExperimentConfig
import feature.toggles.toExperiment

class OwInterstitialToggle(
    remoteToggleProvider: RemoteToggleProvider,
    overrideProvider: NoOpToggleProvider,
    experimentConfig: OwInterstitialExperiment
) : GenericToggle<OwInterstitialToggle.OwInterstitialConfig>(overrideProvider, remoteToggleProvider) {

    override val defaultValue = OwInterstitialConfig()

    /**
     * The key comes from the experiment object passed at construction, so each instance is tied to
     * that experiment's configuration.
     */
    override val toggle = fromExperimentConfig(experimentConfig.toExperiment())

    override val section = AppSection.AD_DETAIL

    /**
     * The serializer and deserializer are the same generated serializer, so both directions share
     * one shape.
     */
    override val serializer: KSerializer<OwInterstitialConfig> = OwInterstitialConfig.serializer()

    override val deserializer: KSerializer<OwInterstitialConfig> = OwInterstitialConfig.serializer()

    /**
     * Both properties have defaults, so a decoded payload lacking "enabled" stays false. The
     * serial name's path differs from this class's package.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.adv.OwInterstitialEnabled.OwInterstitialConfig")
    data class OwInterstitialConfig(
        val enabled: Boolean = false,
        val keyword: String = ""
    )
}
