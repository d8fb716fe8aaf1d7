/*
 * Defines a remotely driven toggle whose value is a serializable config object rather than a plain
 * flag. The GenericToggle base gets the override and remote providers, and this class supplies the
 * key taken from the injected experiment config, the serializers for the config and a default
 * config. Callers ask the config whether a given placement is enabled.
 */
package adv.toggles

import app.provider2.CriteoBiddingExperiment
import app.provider2.ExperimentConfig
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forExperiment
import feature.toggles.fromExperimentConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class CriteoBiddingToggle(
    overrideProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
    experimentConfig: CriteoBiddingExperiment,
) : GenericToggle<CriteoBiddingToggle.CriteoConfig>(
    overrideProvider,
    remoteToggleProvider,
) {
    /**
     * The key passes the experiment config through fromExperimentConfig and then forExperiment, so
     * it follows the experiment instead of a fixed string.
     */
    override val toggle: ToggleKey = forExperiment(fromExperimentConfig(experimentConfig))

    override val deserializer: DeserializationStrategy<CriteoConfig> = CriteoConfig.serializer()

    /**
     * The same generated serializer is used for reading and writing, so a written config reads
     * back in the same shape.
     */
    override val configSerializer: SerializationStrategy<CriteoConfig> = CriteoConfig.serializer()

    /**
     * All fields keep their defaults here, so isEnabledFor returns false for every placement.
     */
    override val defaultConfig: CriteoConfig = CriteoConfig()

    /**
     * The fixed serial name does not depend on the Kotlin package, and fields missing from the
     * input take their declared defaults.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.adv.CriteoBiddingToggle.CriteoConfig")
    data class CriteoConfig(
        val enabled: Boolean = false,
        @SerialName("placements")
        val placements: List<String> = emptyList(),
        @SerialName("experiment_keyword")
        val experimentKeyword: String? = null,
    ) {
        // The match is exact and case-sensitive: with enabled true and placements ["listing"],
        // "listing" gives true and "Listing" gives false.
        fun isEnabledFor(placement: String): Boolean =
            enabled && placement in placements
    }
}
