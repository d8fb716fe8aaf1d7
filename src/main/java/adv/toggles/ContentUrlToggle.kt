/*
 * Defines a toggle whose value is a ContentUrlConfig, keyed under the ad-detail section as
 * CONTENT_URL_ENABLED and resolved through the providers passed to GenericToggle; the same
 * generated serializer is used in both directions.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ContentUrlToggle(
    overrideProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<ContentUrlToggle.ContentUrlConfig>(
    overrideToggleProvider = overrideProvider,
    remoteToggleProvider = remoteToggleProvider,
) {
    /**
     * Serial names are snake_case while the properties are camelCase; because every field has a
     * default, a payload that omits a key still decodes.
     */
    @Serializable
    data class ContentUrlConfig(
        @SerialName("ad_detail") val adDetailEnabled: Boolean = false,
        @SerialName("listing") val listingEnabled: Boolean = false,
        @SerialName("max_query_length") val maxQueryLength: Int = 0,
    )

    /**
     * Defaults leave both flags false and maxQueryLength at zero.
     */
    override val defaultConfig = ContentUrlConfig()

    private val contentUrlEnabledToggle = forFeature(
        AppSection.AD_DETAIL,
        "CONTENT_URL_ENABLED",
    )

    override val serializer: KSerializer<ContentUrlConfig> = ContentUrlConfig.serializer()

    override val deserializer: KSerializer<ContentUrlConfig> = ContentUrlConfig.serializer()

    override val toggleKey: ToggleKey get() = contentUrlEnabledToggle
}
