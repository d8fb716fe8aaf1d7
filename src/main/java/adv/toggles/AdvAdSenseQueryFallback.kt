/*
 * Ad-detail toggle for the ADSENSE_QUERY_FALLBACK feature whose config says whether a fallback
 * AdSense query is used and which query to use for the all-categories section; the same generated
 * serializer both encodes and decodes it.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class AdvAdSenseQueryFallback(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AdvAdSenseQueryFallback.AdSenseQueryFallbackConfig>(overrideToggleProvider, remoteToggleProvider) {

    override val section = AppSection.AD_DETAIL

    override val toggle = forFeature("ADSENSE_QUERY_FALLBACK")

    override val configSerializer = AdSenseQueryFallbackConfig.serializer()

    override val configDeserializer = AdSenseQueryFallbackConfig.serializer()

    /**
     * Serves as the default config, with the fallback disabled and an empty all-categories query.
     */
    override val defaultConfig = AdSenseQueryFallbackConfig()

    /**
     * When decoded from JSON, the query is read from the all_categories_fallback key, and fields
     * absent there keep their defaults.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.adv.AdvAdSenseQueryFallback.AdSenseQueryFallbackConfig")
    data class AdSenseQueryFallbackConfig(
        /**
         * Enables the AdSense query fallback.
         */
        val enabled: Boolean = false,

        /**
         * Fallback value of the AdSense query for the all categories section.
         */
        @SerialName("all_categories_fallback")
        val allCategoriesFallback: String = "",
    )
}
