/*
 * Supplies a list of filter strings for the ad detail section under the key FILTERABLE_FILTERS.
 * Overrides are fixed to NoOpToggleProvider, so only the remote provider passed to the constructor
 * feeds it.
 */
package toggles.listing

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

class FilterableFiltersToggle(remoteToggleProvider: RemoteToggleProvider) : GenericToggle<List<String>>(
    remoteToggleProvider = remoteToggleProvider,
    overrideToggleProvider = NoOpToggleProvider
) {

    /**
     * Empty fallback list, returned by defaultValue.
     */
    private val defaultFilters: List<String> = emptyList()

    private val filterableFilters = forFeature(this, "FILTERABLE_FILTERS")

    override val section = AppSection.AD_DETAIL
    /**
     * Values are encoded and decoded with the same string-list strategy, so each value is a list
     * of strings.
     */
    override val serializer: SerializationStrategy<List<String>> = ListSerializer(String.serializer())
    override val deserializer: DeserializationStrategy<List<String>> = ListSerializer(String.serializer())

    override fun defaultValue(): List<String> {
        return defaultFilters
    }

    override fun key(): ToggleKey {
        return filterableFilters
    }
}
