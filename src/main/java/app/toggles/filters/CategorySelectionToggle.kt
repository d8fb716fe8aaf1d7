/*
 * Remote feature toggle whose value is a list of SecondLevelConfig entries, with an empty list as
 * the fallback default. Both providers are passed unchanged to GenericToggle, which is given the
 * list serializers declared below.
 */
package app.toggles.filters

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer

class CategorySelectionToggle(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider
) : GenericToggle<List<SecondLevelConfig>>(
    overrideToggleProvider,
    toggleProvider
) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "CATEGORY_SELECTION_SECOND_LEVEL")

    override val defaultValue
        get() = emptyList<SecondLevelConfig>()

    /**
     * Two separate but identical ListSerializer instances back serializer and deserializer, so the
     * value is written and read in one JSON shape: an array of SecondLevelConfig objects.
     */
    private val descriptionSerializer = ListSerializer(SecondLevelConfig.serializer())

    private val valueSerializer = ListSerializer(SecondLevelConfig.serializer())

    override val serializer: SerializationStrategy<List<SecondLevelConfig>>
        get() = descriptionSerializer

    override val deserializer: DeserializationStrategy<List<SecondLevelConfig>>
        get() = valueSerializer
}
