/*
 * Supplies a list of category strings for the ad detail section under the key
 * BIG_CELL_CAROUSEL_CATEGORIES, read through the remote and override providers passed to the
 * constructor.
 */
package toggles.listing

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class BigCellCarouselCategoriesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(
    overrideToggleProvider,
    remoteToggleProvider
) {
    /**
     * Fallback holding the single entry "7", returned by defaultValue.
     */
    private val defaultCategories = listOf("7")
    private val bigCellCarouselCategories = forFeature(this, "BIG_CELL_CAROUSEL_CATEGORIES")

    override val section = AppSection.AD_DETAIL
    /**
     * Serializer and deserializer share one string-list strategy, so values round-trip as lists of
     * strings.
     */
    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())
    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())

    override fun defaultValue() = defaultCategories
    override fun key() = bigCellCarouselCategories
}
