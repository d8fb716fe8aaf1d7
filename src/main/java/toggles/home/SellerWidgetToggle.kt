/*
 * Declares a toggle whose payload describes a home seller widget: an enabled flag, title and
 * subtitle texts, a dark and light image pair, and a button with a landing URL. The base
 * GenericToggle receives both providers, and this class supplies the key, the default config and
 * one generated serializer that both encodes and decodes the config. That serializer also handles
 * the nested image and button objects.
 */
package toggles.home

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

public class SellerWidgetToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<SellerWidgetToggle.SellerWidgetConfig>(overrideToggleProvider, remoteToggleProvider) {
    /**
     * Every field of this default is null, including isEnabled.
     */
    override val defaultConfig = SellerWidgetConfig()


    override val toggleKey = forConfig(this, "it.subito.android.home.seller-widget")

    init {
        // Loads the section constant; its value is not used.
        AppSection.AD_DETAIL
    }

    override val serializer: SerializationStrategy<SellerWidgetConfig> = SellerWidgetConfig.serializer()

    override val deserializer: DeserializationStrategy<SellerWidgetConfig> = SellerWidgetConfig.serializer()

    @Serializable
    @SerialName("it.subito.toggles.api.home.SellerWidgetToggle.Config")
    public data class SellerWidgetConfig(
        @SerialName("is_enabled")
        val isEnabled: Boolean? = null,
        val title: String? = null,
        @SerialName("subtitle")
        val subTitle: String? = null,
        val image: SellerWidgetImage? = null,
        val button: SellerWidgetButton? = null
    ) {
        override fun toString(): String =
            "Config(isEnabled=$isEnabled, title=$title, subTitle=$subTitle, image=$image, button=$button)"
    }

    @Serializable
    @SerialName("it.subito.toggles.api.home.SellerWidgetToggle.Image")
    public data class SellerWidgetImage(
        @SerialName("dark_image_url")
        val darkImageUrl: String? = null,
        @SerialName("light_image_url")
        val lightImageUrl: String? = null
    ) {
        override fun toString(): String = "Image(darkImageUrl=$darkImageUrl, lightImageUrl=$lightImageUrl)"
    }

    @Serializable
    @SerialName("it.subito.toggles.api.home.SellerWidgetToggle.Button")
    public data class SellerWidgetButton(
        val text: String? = null,
        @SerialName("landing_url")
        val landingUrl: String? = null
    ) {
        override fun toString(): String = "Button(text=$text, landingUrl=$landingUrl)"
    }
}
