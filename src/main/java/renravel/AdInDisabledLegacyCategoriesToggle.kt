/*
 * Defines a toggle whose value is a list of strings, looked up under the AD_DETAIL section with
 * the AD_IN_DISABLED_LEGACY_CATEGORIES tag. GenericToggle receives the override and remote
 * providers. This class supplies the key, an empty list as default, and the same string-list
 * serializer shape for reading and writing the value.
 */
package renravel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

class AdInDisabledLegacyCategoriesToggle (
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(
    overrideToggleProvider,
    remoteToggleProvider
) {
    override val key: ToggleKey = forFeature(
        AppSection.AD_DETAIL,
        TAG
    )

    override val default: List<String> = emptyList()
    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())
    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())

    companion object {
        private const val TAG = "AD_IN_DISABLED_LEGACY_CATEGORIES"
    }
}
