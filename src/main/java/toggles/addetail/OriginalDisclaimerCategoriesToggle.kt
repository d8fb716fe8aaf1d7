/*
 * Declares a toggle under AD_DETAIL that holds a list of strings. It takes a NoOpToggleProvider
 * instance as a constructor parameter instead of referencing the object directly, and passes it to
 * GenericToggle before the remote provider.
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

class OriginalDisclaimerCategoriesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
): GenericToggle<List<String>>(overrideToggleProvider, remoteToggleProvider) {
    /**
     * These entries must stay strings, not numbers, because both serializers use String elements.
     */
    override val defaultValue: List<String> = listOf("16", "17", "20")
    override val section: AppSection
        get() = AppSection.AD_DETAIL
    override val key: ToggleKey = ToggleKey.forFeature(this, "ORIGINAL_DISCLAIMER_CATEGORIES")

    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())

    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())
}
