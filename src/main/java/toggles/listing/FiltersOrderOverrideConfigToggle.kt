/*
 * Declares a toggle whose value is a FiltersConfig, read under the config key FILTERS_ORDER_CONFIG
 * through GenericToggle with a no-op override provider and a remote provider. The nested
 * serializable classes set the accepted JSON shape. The top level has an enabled flag plus a list
 * of per-category, per-ad-type entries of chip and filter URIs. The default is disabled with no
 * entries.
 */
package toggles.listing

import kotlinx.serialization.KSerializer
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class FiltersOrderOverrideConfigToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<FiltersOrderOverrideConfigToggle.FiltersConfig>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider
) {

    init {
        AppSection.AD_DETAIL
    }

    override val key = forConfig(this, "FILTERS_ORDER_CONFIG")

    private val remoteSerializer: KSerializer<FiltersConfig> = FiltersConfig.serializer()
    private val overrideSerializer: KSerializer<FiltersConfig> = FiltersConfig.serializer()

    override val defaultValue = FiltersConfig(
        configurations = emptyList()
    )

    override val deserializer: KSerializer<FiltersConfig>
        get() = overrideSerializer

    override val serializer: KSerializer<FiltersConfig>
        get() = remoteSerializer

    /**
     * Every property lacks a default, so each entry must carry all four keys to decode; note that
     * "chips_uri" fills chipsUris and "filters_uri" fills mainFiltersUris.
     */
    @Serializable
    data class FilterConfigurationItem(
        @SerialName("category")
        val category: String,
        @SerialName("ad_type")
        val adType: String,
        @SerialName("chips_uri")
        val chipsUris: List<String>,
        @SerialName("filters_uri")
        val mainFiltersUris: List<String>,
    )

    /**
     * If "enabled" is absent it decodes as false, but "filter_configurations" has no default and
     * is required.
     */
    @Serializable
    data class FiltersConfig(
        @SerialName("enabled")
        val enabled: Boolean = false,
        @SerialName("filter_configurations")
        val configurations: List<FilterConfigurationItem>,
    )
}
