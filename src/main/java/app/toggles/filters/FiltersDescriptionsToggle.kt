/*
 * Toggle holding a list of filter descriptions, one per filter uri, read under the
 * FILTERS_DESCRIPTION key with an empty list as the default. GenericToggle receives both providers
 * unchanged and uses the list serializers declared here.
 */
package app.toggles.filters

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer

internal class FiltersDescriptionsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    toggleProvider: RemoteToggleProvider
) : GenericToggle<List<FiltersDescriptionsToggle.FilterDescription>>(
    overrideToggleProvider,
    toggleProvider
) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "FILTERS_DESCRIPTION")

    override val defaultValue: List<FilterDescription>
        get() = emptyList()

    /**
     * Both serializers are built from the same element serializer, so values are encoded and
     * decoded in a single JSON shape.
     */
    private val descriptionSerializer = ListSerializer(FilterDescription.serializer())

    private val valueSerializer = ListSerializer(FilterDescription.serializer())

    override val serializer: SerializationStrategy<List<FilterDescription>>
        get() = descriptionSerializer

    override val deserializer: DeserializationStrategy<List<FilterDescription>>
        get() = valueSerializer

    /**
     * Only uri is required when decoding: a missing description stays null and a missing
     * show_badge_new key reads as false.
     */
    @Serializable
    data class FilterDescription(
        val uri: String,
        val description: String? = null,
        @SerialName("show_badge_new")
        val showBadgeNew: Boolean = false
    )
}
