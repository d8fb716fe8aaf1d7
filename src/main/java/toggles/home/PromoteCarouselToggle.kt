/*
 * Declares a home carousel toggle whose payload is a config of two integers. The base
 * GenericToggle receives both providers, and this subclass supplies the key, the default config
 * and one generated serializer that both encodes and decodes the config.
 */
package toggles.home

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class PromoteCarouselToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
): GenericToggle<PromoteCarouselToggle.PromoteCarouselConfig>(overrideToggleProvider, remoteToggleProvider) {
    override val toggleKey = forFeature(this, "HOME_PROMOTE_CAROUSEL_WIDGET_CONFIG")

    init {
        // Loads the section constant; its value is not used.
        AppSection.AD_DETAIL
    }

    /**
     * Built from the constructor defaults, so maxUserAds is 10 and adsToDisplay is 5 unless a
     * payload supplies other values.
     */
    override val defaultConfig: PromoteCarouselConfig = PromoteCarouselConfig()

    override val serializer: SerializationStrategy<PromoteCarouselConfig> = PromoteCarouselConfig.serializer()
    override val deserializer: DeserializationStrategy<PromoteCarouselConfig> = PromoteCarouselConfig.serializer()

    @Serializable
    @SerialName("it.subito.toggles.api.home.PromoteCarouselWidgetConfig.Config")
    data class PromoteCarouselConfig(
        @SerialName("max_user_ads")
        val maxUserAds: Int = 10,
        @SerialName("ads_to_display")
        val adsToDisplay: Int = 5
    ) {
        // The printed name is Config rather than PromoteCarouselConfig.
        override fun toString(): String = "Config(maxUserAds=$maxUserAds, adsToDisplay=$adsToDisplay)"
    }

}
