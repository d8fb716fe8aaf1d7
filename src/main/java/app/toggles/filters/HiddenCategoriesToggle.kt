/*
 * Toggle whose value is a plain list of category strings, empty when nothing is configured. Unlike
 * the sibling toggles, its serializers are stored fields, created once per instance, rather than
 * getters over private fields.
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
import kotlinx.serialization.builtins.serializer

/**
 * A Toggle holding the List of hidden categories.
 */
class HiddenCategoriesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(
    overrideToggleProvider,
    toggleProvider
) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "HIDDEN_CATEGORIES")

    override val defaultValue: List<String>
        get() = emptyList()

    /**
     * Writing and reading share one JSON shape, an array of strings.
     */
    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())

    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())
}
