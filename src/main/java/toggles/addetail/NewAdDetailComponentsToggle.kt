/*
 * Declares a remote toggle under AD_DETAIL whose value maps strings to booleans. The same
 * MapSerializer construction is used for encoding and decoding.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class NewAdDetailComponentsToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<Map<String, Boolean>>(NoOpToggleProvider, remoteToggleProvider) {

    override val section = AppSection.AD_DETAIL
    /**
     * The default map has no entries, so any lookup on it returns null.
     */
    override val defaultValue = emptyMap<String, Boolean>()
    override val key = ToggleKey.forFeature(this, "NEW_AD_DETAIL_COMPONENTS_TOGGLE")
    override val serializer = MapSerializer(String.serializer(), Boolean.serializer())
    override val deserializer = MapSerializer(String.serializer(), Boolean.serializer())
}
