/*
 * Defines a toggle whose value is a ListingAdvFrequencyConfig rather than a boolean, with its key
 * built from an injected ListingAdvExperiment instead of a fixed string. One generated
 * kotlinx.serialization serializer handles both directions, and the fallback value is an interval
 * of 5 with an empty keyword. GenericToggle receives the override provider first and the remote
 * provider second, the reverse of the argument order the boolean toggles use.
 */
package adv.toggles

import app.provider2.ListingAdvExperiment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.fromExperimentConfig
import feature.toggles.toExperiment

class ListingAdvFrequencyToggle(
    remoteToggleProvider: RemoteToggleProvider,
    toggleProvider: NoOpToggleProvider,
    experimentConfig: ListingAdvExperiment
) : GenericToggle<ListingAdvFrequencyToggle.ListingAdvFrequencyConfig>(toggleProvider, remoteToggleProvider) {

    override val defaultValue = ListingAdvFrequencyConfig()

    /**
     * The key comes from the experiment object passed at construction, so each instance is tied to
     * that experiment's configuration.
     */
    override val toggle = fromExperimentConfig(experimentConfig.toExperiment())

    override val section = AppSection.AD_DETAIL

    /**
     * The serializer and deserializer are the same generated serializer, so encoded and decoded
     * forms share one shape.
     */
    override val serializer: KSerializer<ListingAdvFrequencyConfig> = ListingAdvFrequencyConfig.serializer()

    override val deserializer: KSerializer<ListingAdvFrequencyConfig> = ListingAdvFrequencyConfig.serializer()

    /**
     * Both properties have defaults, so a decoded payload missing either field keeps that default.
     * For example, a payload with only a keyword yields interval 5.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.adv.ListingAdvFrequencyToggle.ListingAdvFrequencyConfig")
    data class ListingAdvFrequencyConfig(
        val interval: Int = 5,
        val keyword: String = ""
    )
}
