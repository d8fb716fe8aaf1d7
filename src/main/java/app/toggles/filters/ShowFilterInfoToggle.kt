/*
 * Declares a feature toggle whose value is a list of filter-info configurations, each holding an
 * enabled flag, a filter URI, repetition rules and a display cap. Both directions use a list
 * serializer built from the nested config class.
 */
package app.toggles.filters

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer

class ShowFilterInfoToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<ShowFilterInfoToggle.ShowFilterInfoConfig>>(overrideToggleProvider, remoteToggleProvider) {
    /**
     * The empty-list default holds no filter-info configuration at all.
     */
    override val defaultValue: List<ShowFilterInfoConfig> = emptyList()
    override val key: ToggleKey = forFeature(this, "SHOW_FILTER_INFO")
    /**
     * The serializer and the deserializer are built identically, so a value encodes and decodes in
     * one list format.
     */
    override val serializer: SerializationStrategy<List<ShowFilterInfoConfig>> =
        ListSerializer(ShowFilterInfoConfig.serializer())
    override val deserializer: DeserializationStrategy<List<ShowFilterInfoConfig>> =
        ListSerializer(ShowFilterInfoConfig.serializer())

    /**
     * Only filter_uri is required; a missing is_enabled reads as false, missing repetitions as an
     * empty list, and missing max_displays as 0.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.filters.ShowFilterInfoToggle.ShowFilterInfoConfig")
    data class ShowFilterInfoConfig(
        @SerialName("is_enabled") val isEnabled: Boolean = false,
        @SerialName("filter_uri") val filterUri: String,
        @SerialName("repetitions") val repetitions: List<Repetition> = emptyList(),
        @SerialName("max_displays") val maxDisplays: Int = 0,
    )

    /**
     * Both fields are required, so an entry lacking either makes decoding of the whole list fail.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.filters.ShowFilterInfoToggle.Repetition")
    data class Repetition(
        @SerialName("min_display_counter") val minDisplayCounter: Int,
        @SerialName("seconds_between_displays") val secondsBetweenDisplays: Int,
    )
}
