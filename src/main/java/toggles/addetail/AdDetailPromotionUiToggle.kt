/*
 * Holds three promotion flags for the AD_DETAIL section through GenericToggle, with the override
 * provider fixed to NoOpToggleProvider so callers pass in only the remote provider.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class AdDetailPromotionUiToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AdDetailPromotionUiToggle.Config>(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider,
) {
    override val toggle: ToggleKey = AppSection.AD_DETAIL.forFeature("AD_DETAIL_PROMOTION_UI_TOGGLE")
    /**
     * One generated serializer handles both writing and reading.
     */
    override val serializer: SerializationStrategy<Config> = Config.serializer()
    override val deserializer: DeserializationStrategy<Config> = Config.serializer()
    override val defaultConfig: Config = Config()

    /**
     * SerialName maps each flag to a snake_case key, and every flag defaults to false, so Config()
     * and any input missing a key leave that flag off.
     */
    @Serializable
    data class Config(
        @SerialName("top_price") val topPrice: Boolean = false,
        @SerialName("promo_banner") val promoBanner: Boolean = false,
        @SerialName("shipping_methods") val shippingMethods: Boolean = false,
    )
}
