/*
 * Declares a toggle whose value is a PickABuyerConfig made of an enabled flag and a list of
 * category strings. It passes both providers to GenericToggle and supplies the key, the fallback
 * value and the serializer pair.
 */
package di.factories

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.getToggleKey
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class PickABuyerToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<PickABuyerToggle.PickABuyerConfig>(
    overrideProvider,
    remoteProvider
) {

    /**
     * Equals what an empty JSON object decodes to, since every field has a default.
     */
    override val defaultValue: PickABuyerConfig = PickABuyerConfig()

    override val toggle: ToggleKey = getToggleKey(this, "PICK_BUYER_ENABLED")
    override val serializer: SerializationStrategy<PickABuyerConfig> = PickABuyerConfig.serializer()
    override val deserializer: DeserializationStrategy<PickABuyerConfig> = PickABuyerConfig.serializer()

    /**
     * Both fields have defaults, so either key may be absent: {"is_enabled": true} decodes to
     * isEnabled true with an empty categories list.
     */
    @Serializable
    data class PickABuyerConfig(
        @SerialName("is_enabled") val isEnabled: Boolean = false,
        @SerialName("categories") val categories: List<String> = emptyList()
    )
}
