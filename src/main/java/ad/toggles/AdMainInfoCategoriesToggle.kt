/*
 * Declares a toggle under the AD_MAIN_INFO_CATEGORIES key in the ad detail section, whose value is
 * a list of strings.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class AdMainInfoCategoriesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<String>>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {
    /**
     * The default is an empty list, so unless a value is supplied the toggle holds no categories.
     */
    override val defaultValue: List<String> = listOf()

    override val toggle = forFeature(
        "AD_MAIN_INFO_CATEGORIES"
    )

    override val section = AppSection.AD_DETAIL

    /**
     * The same list-of-strings serializer is used for encoding and decoding, so stored values
     * round-trip as plain lists of strings.
     */
    override val serializer = ListSerializer(String.serializer())

    override val deserializer = ListSerializer(String.serializer())
}
