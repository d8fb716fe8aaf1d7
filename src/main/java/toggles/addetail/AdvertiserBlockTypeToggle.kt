/*
 * Defines a generic toggle keyed ADVERTISER_BLOCK_TYPE_TOGGLE whose value is two integer lists,
 * proEnabledTypes and priEnabledTypes. NoOpToggleProvider goes first and the injected remote
 * provider second, and the generated Configuration serializer handles both directions.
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

class AdvertiserBlockTypeToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<AdvertiserBlockTypeToggle.Configuration>(
    NoOpToggleProvider,
    remoteToggleProvider
) {
    /**
     * The default puts 1 and 2 in the pro list and 0 in the pri list. This differs from
     * Configuration's own empty-list defaults, which fill only fields missing from decoded data.
     */
    override val defaultValue = Configuration(
        proEnabledTypes = listOf(1, 2),
        priEnabledTypes = listOf(0)
    )

    override val key: ToggleKey = forFeature("ADVERTISER_BLOCK_TYPE_TOGGLE")

    override val serializer: SerializationStrategy<Configuration>
        get() = Configuration.serializer()
    override val deserializer: DeserializationStrategy<Configuration>
        get() = Configuration.serializer()

    @Serializable
    data class Configuration(
        @SerialName("pro_enabled_types") val proEnabledTypes: List<Int> = emptyList(),
        @SerialName("pri_enabled_types") val priEnabledTypes: List<Int> = emptyList()
    )
}
