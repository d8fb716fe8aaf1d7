/*
 * Declares an internal list-of-strings toggle under AD_DETAIL, visible only within its module. One
 * ListSerializer of String is used for both encoding and decoding.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class ProFenveDexAllowedCategoriesToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(NoOpToggleProvider, remoteToggleProvider) {

    override val section = AppSection.AD_DETAIL
    /**
     * The default has a single entry, kept as a string to match the element serializer.
     */
    override val defaultValue = listOf("2")
    /**
     * The key string does not follow the class name, and it is this string that
     * ToggleKey.forFeature receives.
     */
    override val key = ToggleKey.forFeature(this, "PRO_RECOMMENDED_ADS_ALLOWED_CATEGORIES")
    override val serializer = ListSerializer(String.serializer())
    override val deserializer = ListSerializer(String.serializer())
}
