/*
 * Declares a toggle whose value is a list of strings, read under one remote key in the ad detail
 * section. Overrides are turned off by always passing NoOpToggleProvider, so the constructor takes
 * only the remote provider, and the default value is an empty list.
 */
package renravel

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

public class ProximityShippingToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteToggleProvider
) {
    override val toggleKey: ToggleKey = forFeature(
        this,
        "ADIN_PROXIMITY_SHIPPING_ENABLED"
    )

    override val appSection: AppSection = AppSection.AD_DETAIL

    val segments: Set<List<String>> = emptySet()

    /**
     * Serializer and deserializer are the same string-list strategy, so encoding and decoding use
     * one format.
     */
    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())

    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())

    override val defaultValue: List<String> = emptyList()
}
