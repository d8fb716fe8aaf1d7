/*
 * Defines an ad-detail toggle whose value is a list of strings, stored under the key
 * SHIPPING_VISIBILITY_TOGGLE. GenericToggle receives the injected remote provider and
 * NoOpToggleProvider. The value falls back to an empty list and is encoded with a plain
 * list-of-strings serializer.
 */
package toggles.addetail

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

class ShippingVisibilityToggle(
    remoteJsonToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<String>>(
    NoOpToggleProvider,
    remoteJsonToggleProvider,
) {

    override val defaultValue: List<String> = emptyList()
    private val shippingVisibilityToggle =
        forFeature("SHIPPING_VISIBILITY_TOGGLE")
    override val section = AppSection.AD_DETAIL
    /**
     * loader and saver are both ListSerializer(String.serializer()), so it makes no difference
     * which of them each getter below returns.
     */
    private val loader = ListSerializer(String.serializer())
    private val saver = ListSerializer(String.serializer())

    override val toggleKey: ToggleKey
        get() = shippingVisibilityToggle
    override val deserializer: DeserializationStrategy<List<String>>
        get() = saver
    override val serializer: SerializationStrategy<List<String>>
        get() = loader
}
