/*
 * Declares a toggle whose value is an AllowedFiltersConfig, read under the config key
 * SEARCH_SUGGESTIONS_ALLOWED_TYPOLOGIES. It builds on GenericToggle with a no-op override provider
 * and a remote provider. Both directions use the generated AllowedFiltersConfig serializer.
 */
package toggles.listing

import kotlinx.serialization.KSerializer
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class SearchSuggestionsAllowedTypologiesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AllowedFiltersConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider
) {

    init {
        AppSection.AD_DETAIL
    }

    override val key: ToggleKey = forConfig(this, "SEARCH_SUGGESTIONS_ALLOWED_TYPOLOGIES")

    private val remoteSerializer: KSerializer<AllowedFiltersConfig> = AllowedFiltersConfig.serializer()
    private val overrideSerializer: KSerializer<AllowedFiltersConfig> = AllowedFiltersConfig.serializer()

    override val defaultValue: AllowedFiltersConfig = AllowedFiltersConfig("", emptyList())
    /**
     * These properties are typed as DeserializationStrategy and SerializationStrategy, and a
     * KSerializer is both, so the stored serializers can be returned directly.
     */
    override val deserializer: DeserializationStrategy<AllowedFiltersConfig>
        get() = overrideSerializer

    override val serializer: SerializationStrategy<AllowedFiltersConfig>
        get() = remoteSerializer
}
