/*
 * Defines a generic toggle keyed AD_PARAMS_FEATURES whose value is a serializable config of ad
 * param names in three groups. One generated kotlinx serializer serves both encoding and decoding,
 * so data is read and written under the snake_case SerialName keys.
 */
package toggles.addetail

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * The override provider comes in as a constructor argument and goes to GenericToggle ahead of the
 * remote provider.
 */
class AdParamsFeaturesToggle(
    overrideProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) :
    GenericToggle<AdParamsFeaturesToggle.AdParamsFeaturesConfig>(overrideProvider, remoteToggleProvider) {

    /**
     * Holds three empty lists; kotlinx.serialization also uses an empty list for any key missing
     * from decoded data.
     */
    override val defaultValue = AdParamsFeaturesConfig()

    override val key: ToggleKey = forFeature("AD_PARAMS_FEATURES")

    override val serializer: SerializationStrategy<AdParamsFeaturesConfig>
        get() = AdParamsFeaturesConfig.serializer()

    override val deserializer: DeserializationStrategy<AdParamsFeaturesConfig>
        get() = AdParamsFeaturesConfig.serializer()

    /**
     * Ad param names for the default, real estate and energy groups.
     */
    @Serializable
    data class AdParamsFeaturesConfig(
        @SerialName("default_params") val defaultParams: List<String> = emptyList(),
        @SerialName("real_estate_params") val realEstateParams: List<String> = emptyList(),
        @SerialName("energy_params") val energyParams: List<String> = emptyList()
    )
}
