/*
 * Declares a toggle holding a GeoBoostConfig under the config key GEO_BOOST_ENABLED. Reading and
 * writing use the same generated GeoBoostConfig serializer, and the override provider is a no-op.
 */
package toggles.listing

import kotlinx.serialization.KSerializer
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig

class GeoBoostToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<GeoBoostConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider
) {

    init {
        AppSection.AD_DETAIL
    }

    override val key = forConfig(this, "GEO_BOOST_ENABLED")

    private val remoteSerializer: KSerializer<GeoBoostConfig> = GeoBoostConfig.serializer()
    private val overrideSerializer: KSerializer<GeoBoostConfig> = GeoBoostConfig.serializer()

    /**
     * Positional false sets enabled; categories takes its empty-list default, so the fallback
     * enables no categories.
     */
    override val defaultValue = GeoBoostConfig(false)
    override val deserializer: KSerializer<GeoBoostConfig>
        get() = overrideSerializer

    override val serializer: KSerializer<GeoBoostConfig>
        get() = remoteSerializer
}
